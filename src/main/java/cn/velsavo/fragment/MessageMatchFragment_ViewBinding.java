/*
 * Connects MessageMatchFragment to its two views: the constructor looks up consNoBackground and rv
 * by id in the inflated view, and unbind sets both fields back to null.
 */
package cn.velsavo.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class MessageMatchFragment_ViewBinding implements Unbinder {
  private MessageMatchFragment target;

  public MessageMatchFragment_ViewBinding(MessageMatchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the view or the view
    // is not of the given type.
    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageMatchFragment target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consNoBackground = null;
    target.rv = null;
  }
}
