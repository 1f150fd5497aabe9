/*
 * Supplies RecyclerView item offsets in layers. Every item starts with the four global spaces;
 * position 0 may take its own set, positions from 1 up may take entries from the per-position
 * lists, and the last adapter position may take its own set. Later layers overwrite earlier ones,
 * so the last-item rule wins wherever positions overlap.
 */
package cn.velsavo.view.newswipe;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftSpace;
    private int topSpace;
    private int rightSpace;
    private int bottomSpace;
    /**
     * Null until firstItemDecoration is called; any null side falls back to the global space.
     */
    private Integer firstTopSpace;
    private Integer firstRightSpace;
    private Integer firstBottomSpace;
    private Integer firstLeftSpace;

    /**
     * Parallel lists indexed by adapter position. Index 0 is never read, since position 0 uses the
     * first* fields.
     */
    private List<Integer> leftSpaces=new ArrayList<Integer>();
    private List<Integer> topSpaces=new ArrayList<Integer>();
    private List<Integer> rightSpaces=new ArrayList<Integer>();
    private List<Integer> bottomSpaces=new ArrayList<Integer>();

    private Integer lastLeftSpace;
    private Integer lastTopSpace;
    private Integer lastRightSpace;
    private Integer lastBottomSpace;

    public SpacesItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
        this.rightSpace = rightSpace;
        this.bottomSpace = bottomSpace;
    }


    public void firstItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.firstLeftSpace = leftSpace;
        this.firstTopSpace = topSpace;
        this.firstRightSpace = rightSpace;
        this.firstBottomSpace = bottomSpace;
        // Appending makes index 0 line up with position 0, so call this before setItemDecoration;
        // on empty lists, inserting at position 1 throws IndexOutOfBoundsException.
        this.leftSpaces.add(leftSpace);
        this.topSpaces.add(topSpace);
        this.rightSpaces.add(rightSpace);
        this.bottomSpaces.add(bottomSpace);
    }

    public void lastItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.lastLeftSpace = leftSpace;
        this.lastTopSpace = topSpace;
        this.lastRightSpace = rightSpace;
        this.lastBottomSpace = bottomSpace;
    }


    /**
     * Inserts at the index and shifts later entries up by one. After firstItemDecoration (size 1),
     * position 1 is accepted but position 3 throws IndexOutOfBoundsException.
     */
    public void setItemDecoration(int position,int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
        this.leftSpaces.add(position,leftSpace);
        this.topSpaces.add(position,topSpace);
        this.rightSpaces.add(position,rightSpace);
        this.bottomSpaces.add(position,bottomSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpace;
        outRect.right = rightSpace;
        outRect.top = topSpace;
        outRect.bottom = bottomSpace;
        /**
         将同根据数据集合，直接设置偏移值，第一项、其他都可以拿到管理。
         （多个从0开始的）
         **/
            if(parent.getChildLayoutPosition(view) == 0 ){
                outRect.left = firstLeftSpace != null ? firstLeftSpace : leftSpace;//如果首项上下左右的偏移量不为空则设置偏移量否则用全局偏移量
                outRect.top = firstTopSpace != null ? firstTopSpace : topSpace;
                outRect.right = firstRightSpace != null ? firstRightSpace : rightSpace;
                outRect.bottom = firstBottomSpace != null ? firstBottomSpace: bottomSpace;
            }

            // Positions 1 to size-1 take their entry; a position beyond the lists keeps the
            // earlier offsets.
            if(leftSpaces.size()>1){
                for (int i=1;i<leftSpaces.size();i++){
                    if(parent.getChildLayoutPosition(view) == i ){
                        outRect.left = leftSpaces.get(i);
                        outRect.top = topSpaces.get(i);
                        outRect.right = rightSpaces.get(i);
                        outRect.bottom =bottomSpaces.get(i);
                    }
                }
            }

            /*
            *
            * 设置最后一个偏移值
            *
            * */
            if(parent.getChildLayoutPosition(view) ==  parent.getAdapter().getItemCount()-1 ){
                outRect.left = lastLeftSpace != null ? lastLeftSpace : leftSpace;//如果末项上下左右的偏移量不为空则设置偏移量否则用全局偏移量
                outRect.top = lastTopSpace != null ? lastTopSpace : topSpace;
                outRect.right = lastRightSpace != null ? lastRightSpace : rightSpace;
                outRect.bottom =lastBottomSpace != null ? lastBottomSpace: bottomSpace;
            }
    }
}
