/*
 * Acts as the ButterKnife binding for ItemBestViewHolder. The constructor finds each annotated id
 * in the source view and stores it in the matching holder field, and unbind() nulls those fields
 * again. ButterKnife.bind locates this class by the holder's name plus the _ViewBinding suffix, so
 * its name and constructor signature must stay as they are.
 */
package cn.velsavo.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class ItemBestViewHolder_ViewBinding implements Unbinder {
    private ItemBestViewHolder target;

    /**
     * Each lookup carries a description naming its field, so a missing or wrongly typed view
     * produces an error that points to that field. A failure stops binding partway, which leaves
     * earlier fields set.
     */
    public ItemBestViewHolder_ViewBinding(ItemBestViewHolder target, View source) {
        this.target = target;

        target.itemIconMaster = Utils.findRequiredViewAsType(source, R.id.item_icon_master, "field 'itemIconMaster'", RoundImageView.class);
        target.itemIconPerson = Utils.findRequiredViewAsType(source, R.id.item_icon_person, "field 'itemIconPerson'", RoundImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", RoundImageView.class);
        target.itemLikeImage = Utils.findRequiredViewAsType(source, R.id.item_like_image, "field 'itemLikeImage'", ImageView.class);
        target.itemLikeCount = Utils.findRequiredViewAsType(source, R.id.item_like_count, "field 'itemLikeCount'", TextView.class);
        target.itemMatchDislike = Utils.findRequiredViewAsType(source, R.id.item_match_dislike, "field 'itemMatchDislike'", ImageView.class);
        target.itemMatchLike = Utils.findRequiredViewAsType(source, R.id.item_match_like, "field 'itemMatchLike'", ImageView.class);
    }

    @Override
    public void unbind() {
        ItemBestViewHolder target = this.target;
        // unbind() can succeed only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks this binding as used before the holder's fields are
        // nulled.
        this.target = null;

        target.itemIconMaster = null;
        target.itemIconPerson = null;
        target.itemName = null;
        target.itemImage = null;
        target.itemLikeImage = null;
        target.itemLikeCount = null;
        target.itemMatchDislike = null;
        target.itemMatchLike = null;
    }
}
