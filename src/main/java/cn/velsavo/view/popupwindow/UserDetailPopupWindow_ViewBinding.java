/*
 * Connects the annotated fields of UserDetailPopupWindow to views found by id in a source view,
 * and wires the report area and the chat button to their handler methods. The one-argument
 * constructor uses the activity window's decor view as the source. Each lookup throws, naming the
 * field, when an id is missing or has the wrong type, so the layout must hold every listed id.
 * unbind clears all fields and both listeners; a second call throws.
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

public class UserDetailPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that detects a second unbind.
   */
  private UserDetailPopupWindow target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View consReportView;

  private View lineView;

  public UserDetailPopupWindow_ViewBinding(UserDetailPopupWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserDetailPopupWindow_ViewBinding(final UserDetailPopupWindow target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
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
    // The description names both the field and the method, so a lookup error points at either use.
    view = Utils.findRequiredView(source, R.id.cons_report, "field 'consReport' and method 'onConsReportClicked'");
    target.consReport = Utils.castView(view, R.id.cons_report, "field 'consReport'", ConstraintLayout.class);
    consReportView = view;
    // The debouncing listener collapses rapid repeat taps before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsReportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.line, "field 'line' and method 'onLineClicked'");
    target.line = Utils.castView(view, R.id.line, "field 'line'", ImageView.class);
    lineView = view;
    // Same pattern as the report area: taps on the chat button reach onLineClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineClicked();
      }
    });
    target.consNoBackground = Utils.findRequiredViewAsType(source, R.id.cons_no_background, "field 'consNoBackground'", ConstraintLayout.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LinearLayout.class);
    target.smallPicsTitle = Utils.findRequiredViewAsType(source, R.id.small_pics_title, "field 'smallPicsTitle'", TextView.class);
    target.smallPicsBack = Utils.findRequiredViewAsType(source, R.id.small_pics_back, "field 'smallPicsBack'", ConstraintLayout.class);
    target.smallPics = Utils.findRequiredViewAsType(source, R.id.small_pics, "field 'smallPics'", RecyclerView.class);
    target.consSmallPics = Utils.findRequiredViewAsType(source, R.id.cons_small_pics, "field 'consSmallPics'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    UserDetailPopupWindow target = this.target;
    // Reading and nulling target first makes a repeated unbind fail here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.consNoBackground = null;
    target.label = null;
    target.smallPicsTitle = null;
    target.smallPicsBack = null;
    target.smallPics = null;
    target.consSmallPics = null;

    // Removing the listeners stops the views from calling back into the activity after its fields
    // are cleared.
    consReportView.setOnClickListener(null);
    consReportView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
