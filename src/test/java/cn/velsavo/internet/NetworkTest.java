/*
 * Checks the login call through the backend that Backend.start brings up. A wrong verification
 * code must reach BaseObserver.onFailure as the server's error code and message. After an SMS code
 * is requested, the code the server last issued must log in and reach onSuccess with a token. Each
 * request passes through RxHelper's IO-to-main transformer, so after subscribing the test waits
 * with Backend.await until a callback has filled the AtomicReference it checks.
 */
package cn.velsavo.internet;


import cn.velsavo.Backend;
import cn.velsavo.bean.LoginSuccess;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void refusalReachesOnFailureWithCodeAndMessageAndSuccessReachesOnSuccess() {
        ContextHolder.initial(RuntimeEnvironment.getApplication());
        Backend.start();
        // Holds the failure text, or "success" if the wrong code is accepted, so the first await
        // ends either way and the assertion shows which callback ran.
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<LoginSuccess> success = new AtomicReference<>();

        HashMap<String, Object> wrong = new HashMap<>();
        wrong.put("mobile", "13912345678");
        wrong.put("verifyCode", "000000");
        RetrofitUtils.getApiUrl().login(Body.initBody(wrong))
                .compose(RxHelper.<LoginSuccess>observableIO2Main(RuntimeEnvironment.getApplication()))
                .subscribe(new BaseObserver<LoginSuccess>() {
                    public void onSuccess(LoginSuccess loginSuccess) {
                        failure.set("success");
                    }

                    public void onFailure(Throwable e, int errorCode, String msg) {
                        failure.set(errorCode + " " + msg);
                    }
                });
        Backend.await(() -> failure.get() != null);
        // The text is errorCode and msg joined by one space, as onFailure builds it: code 1002
        // followed by the server's message.
        assertEquals("1002 验证码错误", failure.get());

        HashMap<String, Object> mobile = new HashMap<>();
        mobile.put("mobile", "13912345678");
        // blockingFirst sends the SMS-code request synchronously, so the server has issued a code
        // before lastCode reads it two lines below.
        RetrofitUtils.getApiUrl().smsCode(Body.initBody(mobile)).blockingFirst();
        // Copies the wrong map so mobile carries over unchanged; only verifyCode is replaced.
        HashMap<String, Object> right = new HashMap<>(wrong);
        right.put("verifyCode", Backend.server().lastCode("13912345678"));
        RetrofitUtils.getApiUrl().login(Body.initBody(right))
                .compose(RxHelper.<LoginSuccess>observableIO2Main(RuntimeEnvironment.getApplication()))
                .subscribe(new BaseObserver<LoginSuccess>() {
                    public void onSuccess(LoginSuccess loginSuccess) {
                        success.set(loginSuccess);
                    }

                    // A failure sets nothing, so success stays null and the await below never sees
                    // its condition met.
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
        Backend.await(() -> success.get() != null);
        assertNotNull(success.get().getLoginToken());
    }
}
