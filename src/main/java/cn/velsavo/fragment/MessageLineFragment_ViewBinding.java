package cn.velsavo.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.refresh.YRecycleview;

/**
 * Binds the placeholder and the conversation list. Both are required, so a missing id fails when
 * binding.
 */
public class MessageLineFragment_ViewBinding implements Unbinder {
  private MessageLineFragment target;

  public MessageLineFragment_ViewBinding(MessageLineFragment target, View source) {
    this.target = target;

    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.mConversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'mConversationLayout'", YRecycleview.class);
  }

  @Override
  public void unbind() {
    MessageLineFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consNoBackground = null;
    target.mConversationLayout = null;
  }
}
