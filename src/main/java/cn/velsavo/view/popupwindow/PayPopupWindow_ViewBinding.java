/*
 * Implements ButterKnife's Unbinder for PayPopupWindow: the constructor looks up four views by id
 * in the source view and stores them in the target's fields, and unbind nulls those fields and its
 * own reference to the target.
 */
package cn.velsavo.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class PayPopupWindow_ViewBinding implements Unbinder {
  private PayPopupWindow target;

  @UiThread
  public PayPopupWindow_ViewBinding(PayPopupWindow target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, naming the field in the message; the AsType
    // calls below also cast to the expected class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'payPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPopupWindow target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.submit = null;
    target.title = null;
    target.payPager = null;
  }
}
