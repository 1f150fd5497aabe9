/*
 * Fills TwoListPopupWindow's five view fields by id within a source view and nulls them again in
 * unbind. A missing id or a view of the wrong type makes the constructor throw, naming the field.
 * It attaches no click handlers, since the popup sets those itself.
 */
package cn.velsavo.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class TwoListPopupWindow_ViewBinding implements Unbinder {
  private TwoListPopupWindow target;

  public TwoListPopupWindow_ViewBinding(TwoListPopupWindow target, View source) {
    this.target = target;

    // The source view is searched for every id, so the layout must contain all five.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectFirst = Utils.findRequiredViewAsType(source, R.id.select_first, "field 'selectFirst'", TextView.class);
    target.selectSecond = Utils.findRequiredViewAsType(source, R.id.select_second, "field 'selectSecond'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  public void unbind() {
    TwoListPopupWindow target = this.target;
    // The first unbind clears target, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.selectFirst = null;
    target.selectSecond = null;
    target.close = null;
  }
}
