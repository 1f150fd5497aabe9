/*
 * Binds LabelsPopupWindow's title, three label inputs, submit button and container by looking up
 * each required view by id under the source and casting it to the field's type. No listeners are
 * attached here. unbind nulls every bound field and throws if called again.
 */
package cn.velsavo.view.popupwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class LabelsPopupWindow_ViewBinding implements Unbinder {
  private LabelsPopupWindow target;

  public LabelsPopupWindow_ViewBinding(LabelsPopupWindow target, View source) {
    this.target = target;

    // Replaces the inflated root the popup stored in view with the view found for R.id.view.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", EditText.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", EditText.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.label3, "field 'label3'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelsPopupWindow target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.submit = null;
  }
}
