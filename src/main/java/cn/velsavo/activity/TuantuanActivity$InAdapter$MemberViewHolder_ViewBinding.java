/*
 * Fills a MemberViewHolder with the views of one product row and can later release them. The
 * constructor looks each view up by id under the row's root view and stores it in the matching
 * holder field. unbind clears the same fields, and it may run only once after the constructor has
 * run.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class TuantuanActivity$InAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null so that a second unbind call can be detected.
   */
  private TuantuanActivity.InAdapter.MemberViewHolder target;

  public TuantuanActivity$InAdapter$MemberViewHolder_ViewBinding(
      TuantuanActivity.InAdapter.MemberViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row
    // layout or the view has another type. The layout must therefore contain all eleven ids with
    // these exact view types.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", RoundImageView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.price1Count = Utils.findRequiredViewAsType(source, R.id.price1_count, "field 'price1Count'", TextView.class);
    target.price1Cons = Utils.findRequiredViewAsType(source, R.id.price1_cons, "field 'price1Cons'", CardView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.price2Count = Utils.findRequiredViewAsType(source, R.id.price2_count, "field 'price2Count'", TextView.class);
    target.price2Cons = Utils.findRequiredViewAsType(source, R.id.price2_cons, "field 'price2Cons'", CardView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.price3Count = Utils.findRequiredViewAsType(source, R.id.price3_count, "field 'price3Count'", TextView.class);
    target.price3Cons = Utils.findRequiredViewAsType(source, R.id.price3_cons, "field 'price3Cons'", CardView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    TuantuanActivity.InAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws instead of clearing the
    // fields a second time.
    this.target = null;

    target.pic = null;
    target.price1 = null;
    target.price1Count = null;
    target.price1Cons = null;
    target.price2 = null;
    target.price2Count = null;
    target.price2Cons = null;
    target.price3 = null;
    target.price3Count = null;
    target.price3Cons = null;
    target.name = null;
  }
}
