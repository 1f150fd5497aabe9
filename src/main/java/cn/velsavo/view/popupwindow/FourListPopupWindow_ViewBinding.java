/*
 * Binds FourListPopupWindow's fields by looking up each required view by id under the given source
 * and casting it to the field's type. No click handlers are attached here, because the popup sets
 * its own. unbind nulls the fields and can succeed only once.
 */
package cn.velsavo.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class FourListPopupWindow_ViewBinding implements Unbinder {
  private FourListPopupWindow target;

  public FourListPopupWindow_ViewBinding(FourListPopupWindow target, View source) {
    this.target = target;

    // Overwrites the popup's view field, which held the inflated root, with the view found for
    // R.id.view.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.selectFirst = Utils.findRequiredViewAsType(source, R.id.select_first, "field 'selectFirst'", TextView.class);
    target.selectSecond = Utils.findRequiredViewAsType(source, R.id.select_second, "field 'selectSecond'", TextView.class);
    target.selectThird = Utils.findRequiredViewAsType(source, R.id.select_third, "field 'selectThird'", TextView.class);
    target.selectForth = Utils.findRequiredViewAsType(source, R.id.select_forth, "field 'selectForth'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  public void unbind() {
    FourListPopupWindow target = this.target;
    // A second call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.title = null;
    target.selectFirst = null;
    target.selectSecond = null;
    target.selectThird = null;
    target.selectForth = null;
    target.close = null;
  }
}
