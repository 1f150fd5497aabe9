/*
 * Acts as the ButterKnife binding for ItemTopViewHolder. It assigns the two text views found in
 * the source view and clears them again in unbind().
 */
package cn.velsavo.view.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class ItemTopViewHolder_ViewBinding implements Unbinder {
    private ItemTopViewHolder target;

    public ItemTopViewHolder_ViewBinding(ItemTopViewHolder target, View source) {
        this.target = target;

        target.itemTopTitle = Utils.findRequiredViewAsType(source, R.id.item_top_title, "field 'itemTopTitle'", TextView.class);
        target.itemTopDetail = Utils.findRequiredViewAsType(source, R.id.item_top_detail, "field 'itemTopDetail'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemTopViewHolder target = this.target;
        // Only the first unbind() clears the fields. A repeated call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTopTitle = null;
        target.itemTopDetail = null;
    }
}
