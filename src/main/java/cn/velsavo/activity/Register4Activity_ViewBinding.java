/*
 * Binds six views of Register4Activity and sends clicks on the picture container, next button,
 * back button and skip text to their handlers. picture and pictureAdd get no listener: the
 * activity only loads into picture and hides pictureAdd. Every lookup is required, so a missing id
 * or wrong type ends construction with an exception naming the field. unbind runs once, clearing
 * the six fields and detaching the four listeners.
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

public class Register4Activity_ViewBinding implements Unbinder {
  private Register4Activity target;

  private View consPictureClickView;
  private View nextBtnClickView;
  private View loginBackClickView;
  /**
   * Like the other click views, this is kept only so unbind can remove the listener that captures
   * target.
   */
  private View ignoreClickView;

  public Register4Activity_ViewBinding(Register4Activity target) {
    // Searches the activity window's decor view, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public Register4Activity_ViewBinding(final Register4Activity target, View source) {
    this.target = target;

    View view;
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", RoundImageView.class);
    target.pictureAdd = Utils.findRequiredViewAsType(source, R.id.picture_add, "field 'pictureAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cons_picture, "field 'consPicture' and method 'onConsPictureClicked'");
    target.consPicture = Utils.castView(view, R.id.cons_picture, "field 'consPicture'", ConstraintLayout.class);
    consPictureClickView = view;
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
    // Clicks on the skip text go to onViewClicked, the handler that only finishes the activity.
    view = Utils.findRequiredView(source, R.id.ignore, "field 'ignore' and method 'onViewClicked'");
    target.ignore = Utils.castView(view, R.id.ignore, "field 'ignore'", TextView.class);
    ignoreClickView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click is
    // released, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Register4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clears makes a second unbind throw at the check above instead of
    // failing on click views that are already null.
    this.target = null;

    target.picture = null;
    target.pictureAdd = null;
    target.consPicture = null;
    target.nextBtn = null;
    target.loginBack = null;
    target.ignore = null;

    consPictureClickView.setOnClickListener(null);
    consPictureClickView = null;
    nextBtnClickView.setOnClickListener(null);
    nextBtnClickView = null;
    loginBackClickView.setOnClickListener(null);
    loginBackClickView = null;
    // With all four listeners detached, no view still points back at the activity through its
    // captured target.
    ignoreClickView.setOnClickListener(null);
    ignoreClickView = null;
  }
}
