package cn.velsavo.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;

/**
 * Binds MemberFragment's views from the inflated layout and wires five tappable panels to their
 * click handlers. unbind() undoes this and may be called only once.
 */
public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * Each clickable root is kept here so that unbind() can detach its listener. Nulling the
   * target's fields alone would leave each listener still holding the fragment.
   */
  private View smoothClickedView;

  private View lookClickedView;

  private View turnClickedView;

  private View clickClickedView;

  private View tplusClickedView;

  /**
   * Every lookup is required. A missing id or a view of another type throws during binding, and
   * the message names the field.
   */
  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    target.smoothIv = Utils.findRequiredViewAsType(source, R.id.smooth_iv, "field 'smoothIv'", ImageView.class);
    target.smoothName = Utils.findRequiredViewAsType(source, R.id.smooth_name, "field 'smoothName'", TextView.class);
    target.smoothContent = Utils.findRequiredViewAsType(source, R.id.smooth_content, "field 'smoothContent'", TextView.class);
    target.smoothPrice = Utils.findRequiredViewAsType(source, R.id.smooth_price, "field 'smoothPrice'", TextView.class);
    // The panel is looked up once and then reused for the field, the saved reference and the
    // listener, so all three point at the same view.
    view = Utils.findRequiredView(source, R.id.smooth, "field 'smooth' and method 'onSmoothClicked'");
    target.smooth = Utils.castView(view, R.id.smooth, "field 'smooth'", ConstraintLayout.class);
    smoothClickedView = view;
    // The click is debounced, so a rapid double tap reaches onSmoothClicked once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmoothClicked();
      }
    });
    target.lookIv = Utils.findRequiredViewAsType(source, R.id.look_iv, "field 'lookIv'", ImageView.class);
    target.lookName = Utils.findRequiredViewAsType(source, R.id.look_name, "field 'lookName'", TextView.class);
    target.lookContent = Utils.findRequiredViewAsType(source, R.id.look_content, "field 'lookContent'", TextView.class);
    target.lookPrice = Utils.findRequiredViewAsType(source, R.id.look_price, "field 'lookPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.look, "field 'look' and method 'onLookClicked'");
    target.look = Utils.castView(view, R.id.look, "field 'look'", ConstraintLayout.class);
    lookClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLookClicked();
      }
    });
    target.turnIv = Utils.findRequiredViewAsType(source, R.id.turn_iv, "field 'turnIv'", ImageView.class);
    target.turnName = Utils.findRequiredViewAsType(source, R.id.turn_name, "field 'turnName'", TextView.class);
    target.turnContent = Utils.findRequiredViewAsType(source, R.id.turn_content, "field 'turnContent'", TextView.class);
    target.turnPrice = Utils.findRequiredViewAsType(source, R.id.turn_price, "field 'turnPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.turn, "field 'turn' and method 'onTurnClicked'");
    target.turn = Utils.castView(view, R.id.turn, "field 'turn'", ConstraintLayout.class);
    turnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTurnClicked();
      }
    });
    target.clickIv = Utils.findRequiredViewAsType(source, R.id.click_iv, "field 'clickIv'", ImageView.class);
    target.clickName = Utils.findRequiredViewAsType(source, R.id.click_name, "field 'clickName'", TextView.class);
    target.clickContent = Utils.findRequiredViewAsType(source, R.id.click_content, "field 'clickContent'", TextView.class);
    target.clickPrice = Utils.findRequiredViewAsType(source, R.id.click_price, "field 'clickPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.click, "field 'click' and method 'onClickClicked'");
    target.click = Utils.castView(view, R.id.click, "field 'click'", ConstraintLayout.class);
    clickClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClicked();
      }
    });
    // This panel binds only an image and a price. The four panels above also bind a name and
    // content.
    target.tplusIv = Utils.findRequiredViewAsType(source, R.id.tplus_iv, "field 'tplusIv'", ImageView.class);
    target.tplusPrice = Utils.findRequiredViewAsType(source, R.id.tplus_price, "field 'tplusPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tplus, "field 'tplus' and method 'onTplusClicked'");
    target.tplus = Utils.castView(view, R.id.tplus, "field 'tplus'", ConstraintLayout.class);
    tplusClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTplusClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final MemberFragment target = this.target;
    // A second unbind() throws instead of running twice. target is cleared right after the check
    // so that later calls fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothIv = null;
    target.smoothName = null;
    target.smoothContent = null;
    target.smoothPrice = null;
    target.smooth = null;
    target.lookIv = null;
    target.lookName = null;
    target.lookContent = null;
    target.lookPrice = null;
    target.look = null;
    target.turnIv = null;
    target.turnName = null;
    target.turnContent = null;
    target.turnPrice = null;
    target.turn = null;
    target.clickIv = null;
    target.clickName = null;
    target.clickContent = null;
    target.clickPrice = null;
    target.click = null;
    target.tplusIv = null;
    target.tplusPrice = null;
    target.tplus = null;

    // The saved views are used here because the target's fields were nulled above.
    smoothClickedView.setOnClickListener(null);
    smoothClickedView = null;
    lookClickedView.setOnClickListener(null);
    lookClickedView = null;
    turnClickedView.setOnClickListener(null);
    turnClickedView = null;
    clickClickedView.setOnClickListener(null);
    clickClickedView = null;
    tplusClickedView.setOnClickListener(null);
    tplusClickedView = null;
  }
}
