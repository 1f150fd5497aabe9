/*
 * Binds and releases the three views of DialogLead.Builder. The constructor looks each one up in
 * the given source view and stores it in the builder's fields, and unbind clears them again.
 * findRequiredViewAsType throws if an id is absent or the view has another type, so the inflated
 * layout must contain all three.
 */
package cn.velsavo.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class DialogLead$Builder_ViewBinding implements Unbinder {
  private DialogLead.Builder target;

  public DialogLead$Builder_ViewBinding(DialogLead.Builder target, View source) {
    this.target = target;

    target.dialogCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_closeButton, "field 'dialogCloseButton'", TextView.class);
    target.dialogNextButton = Utils.findRequiredViewAsType(source, R.id.dialog_nextButton, "field 'dialogNextButton'", TextView.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DialogLead.Builder target = this.target;
    // A second unbind throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogCloseButton = null;
    target.dialogNextButton = null;
    target.first = null;
  }
}
