package cn.velsavo.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

/**
 * Binds the list and the empty-state placeholder. Both are required, so a missing id fails when
 * binding.
 */
public class MessageLikeYouFragment_ViewBinding implements Unbinder {
  private MessageLikeYouFragment target;

  public MessageLikeYouFragment_ViewBinding(MessageLikeYouFragment target, View source) {
    this.target = target;

    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageLikeYouFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consNoBackground = null;
    target.rv = null;
  }
}
