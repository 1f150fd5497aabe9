/*
 * Binds the eleven annotated views of Register3Activity from a root view and connects four of them
 * to click handlers: gender, birthday, the next button and the back button. Views with no handler
 * (the titles, the name input, the row containers and the warning text) are only looked up and
 * stored. Every lookup is required, so a missing or wrongly typed view stops construction with an
 * exception. unbind reverses all of this once: it clears the eleven fields, detaches the four
 * listeners and drops its own references.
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

public class Register3Activity_ViewBinding implements Unbinder {
  private Register3Activity target;

  /**
   * These four are kept only so unbind can detach their listeners; each listener captures target.
   */
  private View genderClickView;
  private View birthdayClickView;
  private View nextBtnClickView;
  private View loginBackClickView;

  public Register3Activity_ViewBinding(Register3Activity target) {
    // The search root defaults to the activity window's decor view, so the activity's layout must
    // already be in the window when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public Register3Activity_ViewBinding(final Register3Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.consName = Utils.findRequiredViewAsType(source, R.id.cons_name, "field 'consName'", ConstraintLayout.class);
    // One lookup serves both the field and the listener, and the description names both, so a
    // failure message also points at onGenderClicked.
    view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'onGenderClicked'");
    target.gender = Utils.castView(view, R.id.gender, "field 'gender'", TextView.class);
    genderClickView = view;
    // The debouncing listener drops a click that comes before the previous debounced click is
    // released, so a quick double tap opens the gender popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClicked();
      }
    });
    target.consGender = Utils.findRequiredViewAsType(source, R.id.cons_gender, "field 'consGender'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onBirthdayClicked'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    target.consBirthday = Utils.findRequiredViewAsType(source, R.id.cons_birthday, "field 'consBirthday'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextBtnClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onLoginBackClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    loginBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBackClicked();
      }
    });
    // waringTv is bound after all the listeners; the activity writes to it only in the submit's
    // failure callback.
    target.waringTv = Utils.findRequiredViewAsType(source, R.id.waring_tv, "field 'waringTv'", TextView.class);
  }

  @Override
  public void unbind() {
    Register3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read into a local and the field is nulled before any clearing, so a repeated
    // unbind fails at the check above rather than on a null click view.
    this.target = null;

    target.title = null;
    target.detailTitle = null;
    target.name = null;
    target.consName = null;
    target.gender = null;
    target.consGender = null;
    target.birthday = null;
    target.consBirthday = null;
    target.nextBtn = null;
    target.loginBack = null;
    target.waringTv = null;

    // Each anonymous listener holds target, so removing them is what stops the views from keeping
    // the activity alive.
    genderClickView.setOnClickListener(null);
    genderClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
    loginBackClickView.setOnClickListener(null);
    loginBackClickView = null;
  }
}
