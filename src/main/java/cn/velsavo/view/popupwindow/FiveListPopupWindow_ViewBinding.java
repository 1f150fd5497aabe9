/*
 * Binds FiveListPopupWindow's annotated fields to views in the inflated tree and attaches the row
 * click handlers. The constructor looks up each required view by id, casts it and assigns it to
 * the popup's field. Each of the five rows gets a DebouncingOnClickListener that calls that row's
 * handler on the popup. The row views are kept in fields so that unbind can remove those
 * listeners. The close button only gets its field assigned here, and its click listener is set by
 * the popup itself. unbind clears everything and can succeed only once.
 */
package cn.velsavo.view.popupwindow;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class FiveListPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private FiveListPopupWindow target;

  /**
   * References kept only so unbind can detach the click listeners it attached.
   */
  private View selectFirstView;
  private View selectSecondView;
  private View selectThirdView;
  private View selectForthView;
  private View selectFifthView;

  public FiveListPopupWindow_ViewBinding(FiveListPopupWindow target, View source) {
    this.target = target;

    // Throws if no view with this id exists under source or if it is not of the given type. The
    // quoted text names the field in that error.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.view, "field 'constraintLayout'", ConstraintLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Reused for each clickable row. It is looked up untyped so the same reference can be both
    // cast into the field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.select_first, "field 'selectFirst' and method 'onSelectFirstClicked'");
    target.selectFirst = Utils.castView(view, R.id.select_first, "field 'selectFirst'", TextView.class);
    selectFirstView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFirstClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_second, "field 'selectSecond' and method 'onSelectSecondClicked'");
    target.selectSecond = Utils.castView(view, R.id.select_second, "field 'selectSecond'", TextView.class);
    selectSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSecondClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_third, "field 'selectThird' and method 'onSelectThirdClicked'");
    target.selectThird = Utils.castView(view, R.id.select_third, "field 'selectThird'", TextView.class);
    selectThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectThirdClicked();
      }
    });
    // Field only. The popup's constructor sets the close button's own click listener.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_forth, "field 'selectForth' and method 'onSelectForthClicked'");
    target.selectForth = Utils.castView(view, R.id.select_forth, "field 'selectForth'", TextView.class);
    selectForthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectForthClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_fifth, "field 'selectFifth' and method 'onSelectFifthClicked'");
    target.selectFifth = Utils.castView(view, R.id.select_fifth, "field 'selectFifth'", TextView.class);
    selectFifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFifthClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FiveListPopupWindow target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the popup's fields leaves it holding no views after unbind.
    target.constraintLayout = null;
    target.title = null;
    target.selectFirst = null;
    target.selectSecond = null;
    target.selectThird = null;
    target.close = null;
    target.selectForth = null;
    target.selectFifth = null;

    // Detaching listeners releases each row's reference to the popup through its anonymous
    // listener.
    selectFirstView.setOnClickListener(null);
    selectFirstView = null;
    selectSecondView.setOnClickListener(null);
    selectSecondView = null;
    selectThirdView.setOnClickListener(null);
    selectThirdView = null;
    selectForthView.setOnClickListener(null);
    selectForthView = null;
    selectFifthView.setOnClickListener(null);
    selectFifthView = null;
  }
}
