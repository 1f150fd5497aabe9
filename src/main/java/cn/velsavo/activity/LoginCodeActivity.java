/*
 * Lets the user finish a phone login with an SMS code. The phone number arrives in the "pn" extra,
 * and a 60-second countdown keeps the resend button disabled. Typing the sixth character of the
 * code sends the login request. On success the token is saved, the static login flags in
 * BaseApplication are set, and the registration screen opens when the profile is incomplete. Both
 * this screen and LoginActivity are then closed. The TimeCount inner timer and the resend handler
 * share the timeCount field and the button's clickable state.
 */
package cn.velsavo.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.base.BaseApplication;
import cn.velsavo.base.FinishActivityManager;
import cn.velsavo.bean.LoginSuccess;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.CountDownTimerUtil;
import cn.velsavo.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginCodeActivity extends BaseActivity {

    /**
     * Phone number from the intent, sent with both the login request and the resend request.
     */
    private String phone;

    @BindView(R.id.logincode_tv)
    TextView logincodeTv;
    @BindView(R.id.logincode_code_et)
    EditText logincodeCodeEt;
    @BindView(R.id.logincode_again)
    TextView logincodeAgain;
    @BindView(R.id.logincode_back)
    ImageView logincodeBack;
    /**
     * The countdown now running; a successful resend replaces it, and its own tick cancels it once
     * the screen is finishing.
     */
    private TimeCount timeCount;
    @BindView(R.id.login_waring_tv)
    TextView loginWaringTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getIntent().getExtras()) {
            phone = getIntent().getExtras().getString("pn");
        }
        // Attaching a click listener makes a view clickable, so the resend button is switched off
        // here after binding and only turned back on in TimeCount.onFinish.
        logincodeAgain.setClickable(false);
        // The resource text contains the literal 186****6488, which is swapped for the number
        // taken from the intent.
        logincodeTv.setText(getResources().getString(R.string.login_code_tv).replace("186****6488", phone));
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();


    }

    public void login() {
        String smsCode = logincodeCodeEt.getText().toString();
        String clientVersion = " （手机：" + Build.MODEL + ", 版本：" + Build.VERSION.RELEASE + "）";
        Map<String, Object> loginPara = new HashMap<>();
        loginPara.put("mobile", phone);
        loginPara.put("verifyCode", smsCode);

        RetrofitUtils.getApiUrl().login(Body.initBody(loginPara))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<LoginSuccess>() {
                    @Override
                    public void onSuccess(LoginSuccess loginSuccess) {

                        SharedPreferencesUtil.saveData(mContext, "token", loginSuccess.getLoginToken());
                        BaseApplication.login = true;
                        BaseApplication.infoComplete = loginSuccess.getInfoComplete();
                        if (!BaseApplication.infoComplete) {
                            startActivity(Register1Activity.class);
                        }
                        FinishActivityManager.getManager().finishActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errorMsg) {
                        // Only code 1002 puts the server message on screen; every other failure
                        // leaves the screen unchanged.
                        if (code == 1002) {
                            loginWaringTv.setText(errorMsg);
                        }
                    }
                });
    }

    @OnClick(R.id.logincode_again)
    public void onLogincodeAgainClicked() {

        Map<String, Object> para = new HashMap<>();
        para.put("mobile", phone);
        RetrofitUtils.getApiUrl().smsCode(Body.initBody(para))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<String>() {
                    // A new 60-second countdown starts only after the server accepts the resend;
                    // on failure nothing changes and the button stays clickable for another try.
                    @Override
                    public void onSuccess(String deviceInfoEntity) {
                        logincodeAgain.setClickable(false);
                        timeCount = new TimeCount(60000, 1000);
                        timeCount.start();
                    }

                    @Override
                    public void onFailure(Throwable e, int code, String errorMsg) {

                    }
                });
    }

    @OnTextChanged(R.id.logincode_code_et)
    public void onTextChanged(CharSequence s) {
        // Fires on every change that leaves exactly six characters, so deleting one digit and
        // typing it again sends the login again.
        if(s.length()==6){
            login();
        }
    }

    @OnClick(R.id.logincode_back)
    public void onLogincodeBackClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_logincode;
    }

    class TimeCount extends CountDownTimerUtil {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing()) {
                timeCount.cancel();
                return;
            }
            // Integer division drops the remainder, e.g. 42300 ms left shows 42.
            long seconds = millisUntilFinished / 1000; // 将millis转成秒
            logincodeAgain.setText("重新发送（" + seconds + "秒）");
        }

        @Override
        public void onFinish() {
            // Making the button clickable again is what lets onLogincodeAgainClicked request a new
            // code.
            logincodeAgain.setText("重新发送");
            logincodeAgain.setClickable(true);
        }
    }
}
