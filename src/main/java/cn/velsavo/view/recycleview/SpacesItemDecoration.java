/*
 * Assigns each RecyclerView item its margin rectangle from four layers applied in order: the
 * constructor's common offsets, then the first-item offsets for position 0, then stored
 * per-position offsets for positions 1 and up, then the last-item offsets for the adapter's final
 * position. Each later layer overwrites the earlier one, and the optional first and last offsets
 * fall back to the common values while unset.
 */
package cn.velsavo.view.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**第一个左边距，右边距，上边距，下边距*/
    private Integer firstLeftSpace,firstRightSpace,firstTopSpace,firstBottomSpace;
    /**普通item左边距，顶部边距，右边距，底部边距*/
    private int leftSpace,topSpace,rightSpace,bottomSpace;
    /**
     * Parallel lists indexed by layout position; index 0 is never read in getItemOffsets, because
     * position 0 takes the first-item fields.
     */
    private List<Integer> leftSpaces=new ArrayList<>(), topSpaces=new ArrayList<>(), rightSpaces=new ArrayList<>(), bottomSpaces=new ArrayList<>();
    /**最后一个左边距，右边距，上边距，下边距*/
    private Integer lastLeftSpace,lastRightSpace,lastTopSpace,lastBottomSpace;

    public SpacesItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }

    /**设置第一个item的偏移量*/
    public void firstItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.firstLeftSpace=leftSpace;
        this.firstTopSpace=topSpace;
        this.firstRightSpace=rightSpace;
        this.firstBottomSpace=bottomSpace;
        // Also appends to the per-position lists, so when called before any setItemDecoration it
        // fills index 0 and later entries line up with their positions.
        leftSpaces.add(leftSpace);
        topSpaces.add(topSpace);
        rightSpaces.add(rightSpace);
        bottomSpaces.add(bottomSpace);
    }

    /**设置最后一个item的偏移量*/
    public void lastItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.lastLeftSpace=leftSpace;
        this.lastTopSpace=topSpace;
        this.lastRightSpace=rightSpace;
        this.lastBottomSpace=bottomSpace;
    }

    /**给某一个item设置偏移量*/
    public void setItemDecoration(int position,int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        // Inserts rather than replaces, shifting any entry already at or after position; position
        // may be at most the current list size or ArrayList throws IndexOutOfBoundsException.
        // Example: after firstItemDecoration, setItemDecoration(1, ...) then setItemDecoration(2,
        // ...) give positions 1 and 2 their own offsets.
        leftSpaces.add(position,leftSpace);
        topSpaces.add(position,topSpace);
        rightSpaces.add(position,rightSpace);
        bottomSpaces.add(position,bottomSpace);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //将边界偏移量统一设置
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.top = topSpace;
        outRect.bottom = bottomSpace;

        //将第一个位置边界偏移量设置
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = firstLeftSpace != null ? firstLeftSpace : leftSpace;
            outRect.top = firstTopSpace!= null ? firstTopSpace : topSpace;
            outRect.right = firstRightSpace != null ? firstRightSpace : rightSpace;
            outRect.bottom = firstBottomSpace != null ? firstBottomSpace : bottomSpace;
        }
        //如果有保存偏移量，按照偏移量设置数据
        if (leftSpaces.size() > 1) {
            for (int i = 1; i < leftSpaces.size(); i++) {
                if (parent.getChildLayoutPosition(view) == i) {
                    outRect.left = leftSpaces.get(i);
                    outRect.top = topSpaces.get(i);
                    outRect.right = rightSpaces.get(i);
                    outRect.bottom = bottomSpaces.get(i);
                }
            }
        }
        //将最后一个位置边界偏移量设置
        if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.left = lastLeftSpace != null ? lastLeftSpace : leftSpace;
            outRect.top = lastTopSpace!= null ? lastTopSpace : topSpace;
            outRect.right = lastRightSpace != null ? lastRightSpace : rightSpace;
            outRect.bottom = lastBottomSpace != null ? lastBottomSpace : bottomSpace;
        }
    }
}
