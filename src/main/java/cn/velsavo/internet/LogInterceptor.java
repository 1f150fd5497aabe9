/*
 * Measures the time from handing the request on to receiving its answer and writes it in one debug
 * line.
 */
package cn.velsavo.internet;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each operation with its answer's HTTP status and time.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The first value is the request header named method, which is null if absent. For the
        // time, 2,700,000 ns divided by 1000000 truncates to 2 ms. If proceed throws, nothing is
        // logged.
        Log.d(TAG, request.header("method") + " " + request.url() + " -> " + response.code()
                + " in " + (System.nanoTime() - start) / 1000000 + " ms");
        return response;
    }
}
