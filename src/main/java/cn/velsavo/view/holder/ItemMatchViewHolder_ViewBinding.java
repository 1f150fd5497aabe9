/*
 * Acts as the ButterKnife binding for ItemMatchViewHolder. It looks up each bound view by id in
 * the source view and writes it into the holder, and it nulls those fields again in unbind().
 * ButterKnife.bind finds this class by name from the holder's constructor.
 */
package cn.velsavo.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class ItemMatchViewHolder_ViewBinding implements Unbinder {
    private ItemMatchViewHolder target;

    /**
     * The direct field writes compile only because the holder's fields are package-private and
     * this class is in the same package. Making those fields private would break this code.
     */
    public ItemMatchViewHolder_ViewBinding(ItemMatchViewHolder target, View source) {
        this.target = target;

        // The requested class is checked against the actual view. A different view type under this
        // id makes binding throw instead of failing later in setInfo().
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", RoundImageView.class);
        target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", LinearLayout.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.consDistance = Utils.findRequiredViewAsType(source, R.id.cons_distance, "field 'consDistance'", LinearLayout.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.consLocation = Utils.findRequiredViewAsType(source, R.id.cons_location, "field 'consLocation'", LinearLayout.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
        target.consAge = Utils.findRequiredViewAsType(source, R.id.cons_age, "field 'consAge'", LinearLayout.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        // The placeholder is looked up as a ConstraintLayout, while the distance, location and age
        // rows are LinearLayouts. The layout's view types must match these classes.
        target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // After unbind() the holder's fields are null, so setInfo() must not be called on it
        // again.
        ItemMatchViewHolder target = this.target;
        // A second unbind() throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.viewpagerIndicator = null;
        target.distance = null;
        target.consDistance = null;
        target.location = null;
        target.consLocation = null;
        target.age = null;
        target.sex = null;
        target.consAge = null;
        target.nickName = null;
        target.consNoBackground = null;
    }
}
