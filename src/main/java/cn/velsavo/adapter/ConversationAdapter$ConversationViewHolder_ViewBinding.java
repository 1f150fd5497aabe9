/*
 * Fills a ConversationAdapter.ConversationViewHolder with its pet and user images and three text
 * views looked up by id. unbind sets them back to null so the holder no longer refers to the row's
 * views.
 */
package cn.velsavo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class ConversationAdapter$ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ConversationViewHolder target;

  @UiThread
  public ConversationAdapter$ConversationViewHolder_ViewBinding(
      ConversationAdapter.ConversationViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing or the view found is not of
    // the given class. A mismatched layout therefore fails when the holder is built.
    target.petImage = Utils.findRequiredViewAsType(source, R.id.pet_image, "field 'petImage'", RoundImageView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationAdapter.ConversationViewHolder target = this.target;
    // The target reference is cleared before the fields, and unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petImage = null;
    target.userImage = null;
    target.name = null;
    target.message = null;
    target.time = null;
  }
}
