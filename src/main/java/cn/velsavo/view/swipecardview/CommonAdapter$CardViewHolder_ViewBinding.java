/*
 * Looks up the card holder's six child views in the inflated item view by resource id and stores
 * them on the holder's public fields; each lookup is required, so a layout lacking one of these
 * ids fails during construction instead of later. unbind nulls the same fields so the holder stops
 * referencing those views.
 */
package cn.velsavo.view.swipecardview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class CommonAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CommonAdapter.CardViewHolder target;

  public CommonAdapter$CardViewHolder_ViewBinding(CommonAdapter.CardViewHolder target, View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mFlCardFront = Utils.findRequiredView(source, R.id.m_fl_card_front, "field 'mFlCardFront'");
    target.mFlCardBack = Utils.findRequiredView(source, R.id.m_fl_card_back, "field 'mFlCardBack'");
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'likeImageView'", ImageView.class);
    target.dislikeImageView = Utils.findRequiredViewAsType(source, R.id.dislike_image_view, "field 'dislikeImageView'", ImageView.class);
    target.superlikeImageView = Utils.findRequiredViewAsType(source, R.id.superlike_image_view, "field 'superlikeImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonAdapter.CardViewHolder target = this.target;
    // Nulling target before clearing fields marks this binding spent, so a second unbind call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mFlCardFront = null;
    target.mFlCardBack = null;
    target.likeImageView = null;
    target.dislikeImageView = null;
    target.superlikeImageView = null;
  }
}
