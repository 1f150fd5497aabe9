/*
 * Binds LoginActivity's six view fields by id and sends clicks on the code button and on the back
 * icon to their handlers. The two clickable views are kept so unbind can remove their listeners.
 * unbind nulls every field and throws if called a second time.
 */
package cn.velsavo.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginGetcodeBtnView;
  private View loginBackView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes the lookup fail with the quoted field name
    // in the error.
    target.loginPhonenumberEt = Utils.findRequiredViewAsType(source, R.id.login_phonenumber_et, "field 'loginPhonenumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_getcode_btn, "field 'loginGetcodeBtn' and method 'onLoginGetcodeBtnClicked'");
    target.loginGetcodeBtn = Utils.castView(view, R.id.login_getcode_btn, "field 'loginGetcodeBtn'", TextView.class);
    loginGetcodeBtnView = view;
    // Debounced, so a quick repeat tap doesn't send a second code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginGetcodeBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onLoginBackClicked'");
    target.loginBack = Utils.castView(view, R.id.login_back, "field 'loginBack'", ImageView.class);
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBackClicked();
      }
    });
    target.loginWaringTv = Utils.findRequiredViewAsType(source, R.id.login_waring_tv, "field 'loginWaringTv'", TextView.class);
    target.landscapeLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.landscape_login_privacy, "field 'landscapeLoginPrivacy'", TextView.class);
    // The checkbox gets no click handler here. The activity reads its state when the code button
    // is tapped.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhonenumberEt = null;
    target.loginGetcodeBtn = null;
    target.loginBack = null;
    target.loginWaringTv = null;
    target.landscapeLoginPrivacy = null;
    target.checkBox = null;

    // Removing the listeners stops these views from referencing the activity.
    loginGetcodeBtnView.setOnClickListener(null);
    loginGetcodeBtnView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
  }
}
