/*
 * First login step. The user ticks the agreement box, enters a phone number and asks for an SMS
 * code; on success the number is handed to LoginCodeActivity. The agreement line under the form is
 * one string with two clickable ranges, and each range opens WebActivity with its own page
 * address. A wrong number or a server error shows in the warning text view; only the unticked box
 * uses a toast.
 */
package cn.velsavo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.StringUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phonenumber_et)
    EditText loginPhonenumberEt;
    @BindView(R.id.login_getcode_btn)
    TextView loginGetcodeBtn;
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.login_waring_tv)
    TextView loginWaringTv;
    @BindView(R.id.landscape_login_privacy)
    TextView landscapeLoginPrivacy;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //我已阅读并同意《用户协议》，《隐私政策》
        SpannableStringBuilder s = new SpannableStringBuilder("我已阅读并同意《用户协议》，《隐私政策》");
        // The offsets index the string above. 7 to 13 covers 《用户协议》 and 14 to 20 covers 《隐私政策》,
        // brackets included. Changing the text means updating both ranges.
        s.setSpan(new AgreementSpan(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new SecretSpan(), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        landscapeLoginPrivacy.setText(s);
        // Without LinkMovementMethod the spans would be drawn but would never receive taps.
        landscapeLoginPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });


    }

    @OnClick(R.id.login_getcode_btn)
    public void onLoginGetcodeBtnClicked() {
        // The request is sent only when the agreement is ticked.
        if (!checkBox.isChecked()) {
            Toast.makeText(mContext, "请勾选同意", Toast.LENGTH_SHORT).show();
            return;
        }
        final String phone = loginPhonenumberEt.getText().toString();

        // Only a number that StringUtils.isPhone accepts is sent. Anything else shows the fixed
        // warning and makes no request.
        if (StringUtils.isPhone(phone)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("mobile", phone);
            RetrofitUtils.getApiUrl()
                    .smsCode(Body.initBody(param))
                    .compose(RxHelper.observableIO2Main(this))
                    .subscribe(new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String dataBeans) {
                            Intent intent = new Intent(mContext, LoginCodeActivity.class);
                            Bundle bundle = new Bundle();
                            // The phone goes to the code screen under the key pn. This screen is
                            // not finished, so going back returns here.
                            bundle.putString("pn", phone);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        }

                        @Override
                        public void onFailure(Throwable e, int errorCode, String msg) {
                            // Only error 1002 shows the server message. Other failures leave the
                            // warning text unchanged.
                            if (errorCode == 1002) {
                                loginWaringTv.setText(msg);
                            }
                        }
                    });

        } else {
            loginWaringTv.setText("手机号有误，请重新输入");
        }

    }

    @OnClick(R.id.login_back)
    public void onLoginBackClicked() {

        finish();

    }


    /**
     * Span for 《隐私政策》. It draws blue with no underline, and a tap opens its page in WebActivity
     * under the key url.
     */
    private class SecretSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0C68FF"));//设置颜色
            ds.setUnderlineText(false);//去除下划线
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.petapp.example/html/h5/secret-protocol.html");
            startActivity(WebActivity.class, bundle);
        }
    }

    /**
     * Span for "《用户协议》". It is styled the same as SecretSpan.
     */
    private class AgreementSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0C68FF"));//设置颜色
            ds.setUnderlineText(false);//去除下划线
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://www.petapp.example/html/h5/register-protocol.html");
            startActivity(WebActivity.class, bundle);

        }
    }
}
