package cn.velsavo.util;

import android.os.CountDownTimer;

/**
 * A countdown that calls onTick every interval and onFinish at the end; start() and cancel().
 */
public abstract class CountDownTimerUtil extends CountDownTimer {

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
