/*
 * Fills ThreeListPopupWindow's six fields by finding views by id inside a source view, and unbind
 * sets them back to null. A missing id or a wrong view type makes the constructor throw with the
 * field named. No listeners are attached here because the popup sets its own click handlers.
 */
package cn.velsavo.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class ThreeListPopupWindow_ViewBinding implements Unbinder {
  private ThreeListPopupWindow target;

  public ThreeListPopupWindow_ViewBinding(ThreeListPopupWindow target, View source) {
    this.target = target;

    // R.id.view is looked up inside source, so the inflated layout must carry that id below or at
    // its root.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectFirst = Utils.findRequiredViewAsType(source, R.id.select_first, "field 'selectFirst'", TextView.class);
    target.selectSecond = Utils.findRequiredViewAsType(source, R.id.select_second, "field 'selectSecond'", TextView.class);
    target.selectThird = Utils.findRequiredViewAsType(source, R.id.select_third, "field 'selectThird'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  public void unbind() {
    ThreeListPopupWindow target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.selectFirst = null;
    target.selectSecond = null;
    target.selectThird = null;
    target.close = null;
  }
}
