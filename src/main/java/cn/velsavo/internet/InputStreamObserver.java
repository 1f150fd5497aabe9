/*
 * Base RxJava observer for raw values: it logs each callback, hands each emitted value straight to
 * onSuccess and passes any error to onFailure, with no BaseResponse unwrapping or error-code
 * mapping.
 */
package cn.velsavo.internet;

import cn.velsavo.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class InputStreamObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable disposable) {
        LogUtils.e("onSubscribe: "+disposable);
    }

    @Override
    public void onNext(T resp) {
        LogUtils.e("onNext: "+resp);
        onSuccess(resp);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("onError: "+e);
        // msg is null when the exception carries no message.
        onFailure(e,e.getMessage());
    }

    @Override
    public void onComplete() {
        LogUtils.e("onComplete: " );
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String msg);



}
