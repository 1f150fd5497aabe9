package cn.velsavo.view.recycleview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片滑动接口
 */

public interface OnSwipeListener<T> {
    /**
     * @param viewHolder 侧滑的item
     * @param ratio      当前进度
     * @param direction  侧滑的方向
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * @param viewHolder 侧滑的item
     * @param ratio      当前进度
     */
    void onSwipeTo(RecyclerView.ViewHolder viewHolder, float ratio);

    /**
     * 当卡片被划出去的时候
     *
     * @param viewHolder 侧滑的item
     * @param t          侧滑item的对象
     * @param direction  侧滑的方向
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * 当最后一个卡片被划出去、列表为空的时候
     */
    void onSwipedClear();
}
