/*
 * Both overloads return a transformer for BaseResponse streams that moves the work to the io
 * scheduler and the answers to the main thread. They then bind the stream to its screen's DESTROY
 * event. The Context overload binds only when it is given an RxAppCompatActivity.
 */
package cn.velsavo.internet;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.RxFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io thread and delivers its answer on the main thread, until the screen
 * that asked for it is destroyed.
 */
public class RxHelper {

    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> observableIO2Main(final Context context) {
        return upstream -> {
            Observable<BaseResponse<T>> observable = ioToMain(upstream);
            // Any other Context gets the thread switch only, with no lifecycle binding.
            if (context instanceof RxAppCompatActivity) {
                return observable.compose(((RxAppCompatActivity) context).<BaseResponse<T>>bindUntilEvent(ActivityEvent.DESTROY));
            }
            return observable;
        };
    }

    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> observableIO2Main(final RxFragment fragment) {
        return upstream -> ioToMain(upstream).compose(fragment.<BaseResponse<T>>bindUntilEvent(FragmentEvent.DESTROY));
    }

    private static <T> Observable<T> ioToMain(Observable<T> upstream) {
        // subscribeOn puts the request on io, and observeOn delivers results on the main thread,
        // where the observers touch views.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
