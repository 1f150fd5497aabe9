/*
 * Binds Register1Activity's twelve view fields by id and wires five of those views to its click
 * handlers: galaxy, gender, birthday, the next button and the back arrow. Each clickable view is
 * also kept in a field here, so unbind can detach its listener after the activity's fields are
 * cleared. A required lookup throws if the layout lacks its id, and unbind throws if it is called
 * a second time.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class Register1Activity_ViewBinding implements Unbinder {
  private Register1Activity target;

  /**
   * This and the four View fields below are held only for unbind. By the time the listeners are
   * removed, the activity's own fields are already null.
   */
  private View galaxyView;

  private View genderView;

  private View birthdayView;

  private View nextBtnView;

  private View loginBackView;

  public Register1Activity_ViewBinding(Register1Activity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Register1Activity_ViewBinding(final Register1Activity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are looked up and cast in one step. Clickable ones are found
    // first and then cast, so that the same View can take the listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.consName = Utils.findRequiredViewAsType(source, R.id.cons_name, "field 'consName'", ConstraintLayout.class);
    // The description names both the field and the method, so the error for a missing id says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.galaxy, "field 'galaxy' and method 'onGalaxyClicked'");
    target.galaxy = Utils.castView(view, R.id.galaxy, "field 'galaxy'", TextView.class);
    galaxyView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled; later clicks each reach onGalaxyClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalaxyClicked();
      }
    });
    target.consGalaxy = Utils.findRequiredViewAsType(source, R.id.cons_galaxy, "field 'consGalaxy'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'onGenderClicked'");
    target.gender = Utils.castView(view, R.id.gender, "field 'gender'", TextView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked();
      }
    });
    target.consGender = Utils.findRequiredViewAsType(source, R.id.cons_gender, "field 'consGender'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onBirthdayClicked'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    target.consBirthday = Utils.findRequiredViewAsType(source, R.id.cons_birthday, "field 'consBirthday'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextBtnClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    // Every click that gets through the debouncing sends a new petSetInfo request, since
    // onNextBtnClicked keeps no pending flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onLoginBackClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    loginBackView = view;
    // The back arrow only finishes the activity, so nothing is lost if a click is debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Register1Activity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are cleared before the listeners are detached.
    target.title = null;
    target.detailTitle = null;
    target.name = null;
    target.consName = null;
    target.galaxy = null;
    target.consGalaxy = null;
    target.gender = null;
    target.consGender = null;
    target.birthday = null;
    target.consBirthday = null;
    target.nextBtn = null;
    target.loginBack = null;

    // The listeners are detached through the View fields kept at bind time, because the activity's
    // fields are already null.
    galaxyView.setOnClickListener(null);
    galaxyView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
