/*
 * Looks up the name, message and line views of a chat row by id into a
 * ChatInfoAdapter.ChatInfoHolder. unbind clears those fields and its own reference to the holder.
 */
package cn.velsavo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class ChatInfoAdapter$ChatInfoHolder_ViewBinding implements Unbinder {
  private ChatInfoAdapter.ChatInfoHolder target;

  @UiThread
  public ChatInfoAdapter$ChatInfoHolder_ViewBinding(ChatInfoAdapter.ChatInfoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing; the typed lookups also throw if the view found is
    // not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInfoAdapter.ChatInfoHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.message = null;
    target.line = null;
  }
}
