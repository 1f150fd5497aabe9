/*
 * Looks up the picture, add icon, picture container, next button and back button of a
 * Register2Activity, stores them into its fields, and sends clicks on the container, next button
 * and back button to the activity's handlers. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches any root it is given. unbind undoes both
 * the field writes and the listeners, and it may run only once.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  /**
   * Each click view is kept only so unbind can detach its listener; the listener captures target,
   * so a listener left attached would keep the activity reachable from the view.
   */
  private View consPictureClickView;
  private View nextBtnClickView;
  private View loginBackClickView;

  public Register2Activity_ViewBinding(Register2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", RoundImageView.class);
    target.pictureAdd = Utils.findRequiredViewAsType(source, R.id.picture_add, "field 'pictureAdd'", ImageView.class);
    // findRequiredView throws with this description when the id is absent, and castView throws
    // when the view is not a ConstraintLayout, so a layout missing the id fails at bind time.
    view = Utils.findRequiredView(source, R.id.cons_picture, "field 'consPicture' and method 'onConsPictureClicked'");
    target.consPicture = Utils.castView(view, R.id.cons_picture, "field 'consPicture'", ConstraintLayout.class);
    consPictureClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been released, so a fast double tap calls onConsPictureClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsPictureClicked();
      }
    });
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
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call throws at the check above instead of dereferencing
    // click views that are already null.
    this.target = null;

    target.picture = null;
    target.pictureAdd = null;
    target.consPicture = null;
    target.nextBtn = null;
    target.loginBack = null;

    consPictureClickView.setOnClickListener(null);
    consPictureClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
    loginBackClickView.setOnClickListener(null);
    loginBackClickView = null;
  }
}
