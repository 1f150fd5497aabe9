/*
 * Callback pair for tapping a card and long-pressing one.
 */
package cn.velsavo.view.swipecardview;

public interface OnItemClickListener {

    void onItemClick();

    boolean onItemLongClick();
}
