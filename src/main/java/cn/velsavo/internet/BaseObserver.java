package cn.velsavo.internet;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps BaseResponse so subclasses see only the data. The response code is only logged here,
 * never checked, so onSuccess receives the data of every delivered response.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    private static final String TAG = "DefaultObserver";
    private Boolean readableMessage = true;


    public BaseObserver() {
    }

    public BaseObserver(Boolean readableMessage) {
        this.readableMessage = readableMessage;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Log.e(TAG, "onSubscribe: ");
    }

    @Override
    public void onNext(BaseResponse<T> resp) {
        Log.e(TAG, "onNext: "+resp.getCode());
        onSuccess(resp.getData());
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: "+e.getMessage());
        // readableMessage is unboxed here, so it must never be set to null. When true the message comes
        // from RxExceptionUtil; otherwise it is the exception's own message, which can be null.
        if (readableMessage) {
            onFailure(e, RxExceptionUtil.exceptionCode(e), RxExceptionUtil.exceptionMessage(e));
        } else {
            onFailure(e, RxExceptionUtil.exceptionCode(e), e.getMessage());
        }
    }


    public void setReadableMessage(Boolean readableMessage) {
        this.readableMessage = readableMessage;
    }

    @Override
    public void onComplete() {
        Log.e(TAG, "onComplete: ");
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, int errorCode, String msg);



}
