/*
 * Connects a PetDetailPopupWindow to its layout views. The constructor finds each view by id
 * inside a source view and stores it in the matching field of the target. It also attaches
 * debounced click listeners to the report container and the line icon, which call back into the
 * target. unbind reverses this: it nulls every field and removes both listeners, and it can
 * succeed only once per binding. Each lookup fails fast when an id is missing or has the wrong
 * type, and the quoted text names the field in the error.
 */
package cn.velsavo.view.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class PetDetailPopupWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared and makes any further
   * unbind call throw.
   */
  private PetDetailPopupWindow target;

  /**
   * Kept so unbind can still reach this view and detach its listener after target.consReport has
   * been nulled.
   */
  private View consReportView;

  private View lineView;

  /**
   * Uses the target's window decor view as the search root, so every bound id must sit somewhere
   * in that window's hierarchy.
   */
  public PetDetailPopupWindow_ViewBinding(PetDetailPopupWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding order matters only for the two clickable views, where one lookup feeds the field, the
   * listener and the saved reference.
   */
  public PetDetailPopupWindow_ViewBinding(final PetDetailPopupWindow target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.consAge = Utils.findRequiredViewAsType(source, R.id.cons_age, "field 'consAge'", LinearLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.consLocation = Utils.findRequiredViewAsType(source, R.id.cons_location, "field 'consLocation'", LinearLayout.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.consDistance = Utils.findRequiredViewAsType(source, R.id.cons_distance, "field 'consDistance'", LinearLayout.class);
    target.consHonour = Utils.findRequiredViewAsType(source, R.id.cons_honour, "field 'consHonour'", ConstraintLayout.class);
    target.introductionTitle = Utils.findRequiredViewAsType(source, R.id.introduction_title, "field 'introductionTitle'", TextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", TextView.class);
    target.consIntroduction = Utils.findRequiredViewAsType(source, R.id.cons_introduction, "field 'consIntroduction'", ConstraintLayout.class);
    target.honour = Utils.findRequiredViewAsType(source, R.id.honour, "field 'honour'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", TextView.class);
    // The view is fetched once and reused for the cast, the listener and consReportView, so all
    // three refer to the same widget.
    view = Utils.findRequiredView(source, R.id.cons_report, "field 'consReport' and method 'onConsReportClicked'");
    target.consReport = Utils.castView(view, R.id.cons_report, "field 'consReport'", ConstraintLayout.class);
    consReportView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled, so a quick double tap reaches onConsReportClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsReportClicked();
      }
    });
    // Same pattern as the report container: one lookup shared by the field, the saved lineView and
    // the click listener that calls onLineClicked.
    view = Utils.findRequiredView(source, R.id.line, "field 'line' and method 'onLineClicked'");
    target.line = Utils.castView(view, R.id.line, "field 'line'", ImageView.class);
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineClicked();
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LinearLayout.class);
    target.smallPicsTitle = Utils.findRequiredViewAsType(source, R.id.small_pics_title, "field 'smallPicsTitle'", TextView.class);
    target.smallPicsBack = Utils.findRequiredViewAsType(source, R.id.small_pics_back, "field 'smallPicsBack'", ConstraintLayout.class);
    target.smallPics = Utils.findRequiredViewAsType(source, R.id.small_pics, "field 'smallPics'", RecyclerView.class);
    target.consSmallPics = Utils.findRequiredViewAsType(source, R.id.cons_small_pics, "field 'consSmallPics'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PetDetailPopupWindow target = this.target;
    // The first call clears target, so a second unbind throws instead of running again on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the layout views once the binding is
    // released.
    target.view = null;
    target.viewpager = null;
    target.viewpagerIndicator = null;
    target.nickName = null;
    target.age = null;
    target.sex = null;
    target.consAge = null;
    target.location = null;
    target.consLocation = null;
    target.distance = null;
    target.consDistance = null;
    target.consHonour = null;
    target.introductionTitle = null;
    target.introduction = null;
    target.consIntroduction = null;
    target.honour = null;
    target.close = null;
    target.report = null;
    target.consReport = null;
    target.line = null;
    target.label = null;
    target.smallPicsTitle = null;
    target.smallPicsBack = null;
    target.smallPics = null;
    target.consSmallPics = null;

    // Listeners are removed through the saved references because the target's fields were just
    // cleared; otherwise the anonymous listeners would keep a reference to the target.
    consReportView.setOnClickListener(null);
    consReportView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
