/*
 * Assigns the picture, delete and add views of PicsAdapter.ViewHolder by id for ButterKnife, and
 * unbind sets them back to null.
 */
package cn.velsavo.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class PicsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PicsAdapter.ViewHolder target;

    public PicsAdapter$ViewHolder_ViewBinding(PicsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemPic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'itemPic'", RoundImageView.class);
        target.itemDelete = Utils.findRequiredViewAsType(source, R.id.item_delete, "field 'itemDelete'", ImageView.class);
        target.itemAddIv = Utils.findRequiredViewAsType(source, R.id.item_add_iv, "field 'itemAddIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PicsAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemPic = null;
        target.itemDelete = null;
        target.itemAddIv = null;
    }
}
