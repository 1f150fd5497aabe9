/*
 * Connects LoginCodeActivity's annotated fields and handlers to its layout. The constructor looks
 * up each view by id, stores it in the activity, and wires the code field's text changes and the
 * two buttons' clicks to the activity's methods. The views that carry listeners are kept in fields
 * so that unbind can detach those listeners and clear the activity's references. unbind may run
 * only once per binding.
 */
package cn.velsavo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velsavo.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  private View codeEtView;

  private TextWatcher codeEtTextWatcher;

  private View againView;

  private View backView;

  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    // With no view given, lookups search the whole window, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public LoginCodeActivity_ViewBinding(final LoginCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with the quoted text naming
    // the field in the error.
    target.logincodeTv = Utils.findRequiredViewAsType(source, R.id.logincode_tv, "field 'logincodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logincode_code_et, "field 'logincodeCodeEt' and method 'onTextChanged'");
    target.logincodeCodeEt = Utils.castView(view, R.id.logincode_code_et, "field 'logincodeCodeEt'", EditText.class);
    codeEtView = view;
    // Only onTextChanged is forwarded, passing just the new text; the other two callbacks do
    // nothing.
    codeEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.logincode_again, "field 'logincodeAgain' and method 'onLogincodeAgainClicked'");
    target.logincodeAgain = Utils.castView(view, R.id.logincode_again, "field 'logincodeAgain'", TextView.class);
    againView = view;
    // The debouncing listener drops further clicks until the main thread has run once more, so a
    // quick double tap sends only one SMS request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogincodeAgainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logincode_back, "field 'logincodeBack' and method 'onLogincodeBackClicked'");
    target.logincodeBack = Utils.castView(view, R.id.logincode_back, "field 'logincodeBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogincodeBackClicked();
      }
    });
    target.loginWaringTv = Utils.findRequiredViewAsType(source, R.id.login_waring_tv, "field 'loginWaringTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCodeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logincodeTv = null;
    target.logincodeCodeEt = null;
    target.logincodeAgain = null;
    target.logincodeBack = null;
    target.loginWaringTv = null;

    ((TextView) codeEtView).removeTextChangedListener(codeEtTextWatcher);
    codeEtTextWatcher = null;
    codeEtView = null;

    // Removing the listeners stops the views from reaching the activity through them after unbind.
    againView.setOnClickListener(null);
    againView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
