/*
 * Binds the six views of a card row into a CardAdapter.CardViewHolder by their ids, and clears
 * those fields again on unbind. The holder's constructor sets alpha on the three swipe images, so
 * they must be bound before that runs.
 */
package cn.velsavo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class CardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the bindings as cleared.
   */
  private CardAdapter.CardViewHolder target;

  @UiThread
  public CardAdapter$CardViewHolder_ViewBinding(CardAdapter.CardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id and names the field in the message. A
    // layout missing any of these views therefore fails when the holder is built, not later
    // through a null field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mFlCardFront = Utils.findRequiredView(source, R.id.m_fl_card_front, "field 'mFlCardFront'");
    target.mFlCardBack = Utils.findRequiredView(source, R.id.m_fl_card_back, "field 'mFlCardBack'");
    target.likeImageView = Utils.findRequiredViewAsType(source, R.id.like_image_view, "field 'likeImageView'", ImageView.class);
    target.dislikeImageView = Utils.findRequiredViewAsType(source, R.id.dislike_image_view, "field 'dislikeImageView'", ImageView.class);
    target.superlikeImageView = Utils.findRequiredViewAsType(source, R.id.superlike_image_view, "field 'superlikeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapter.CardViewHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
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
