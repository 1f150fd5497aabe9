/*
 * Fills the six view fields of MatchedAdapter.MatchedViewHolder for ButterKnife. The constructor
 * finds each view in the inflated row by id and assigns it to the holder, and unbind clears the
 * fields again.
 */
package cn.velsavo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class MatchedAdapter$MatchedViewHolder_ViewBinding implements Unbinder {
    private MatchedAdapter.MatchedViewHolder target;

    public MatchedAdapter$MatchedViewHolder_ViewBinding(MatchedAdapter.MatchedViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and it
        // names the field from this string.
        target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", RoundImageView.class);
        target.itemUserName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'itemUserName'", TextView.class);
        target.itemPetName = Utils.findRequiredViewAsType(source, R.id.item_pet_name, "field 'itemPetName'", TextView.class);
        target.itemIconPet = Utils.findRequiredViewAsType(source, R.id.item_icon_pet, "field 'itemIconPet'", RoundImageView.class);
        target.itemIconUser = Utils.findRequiredViewAsType(source, R.id.item_icon_user, "field 'itemIconUser'", RoundImageView.class);
        target.itemLineImage = Utils.findRequiredViewAsType(source, R.id.item_line_image, "field 'itemLineImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        MatchedAdapter.MatchedViewHolder target = this.target;
        // target is set to null first, so a second unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemImage = null;
        target.itemUserName = null;
        target.itemPetName = null;
        target.itemIconPet = null;
        target.itemIconUser = null;
        target.itemLineImage = null;
    }
}
