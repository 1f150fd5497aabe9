/*
 * Builds the app's Retrofit ApiUrl service and hands it out as a lazily created singleton. Its
 * OkHttp client has shared timeouts, the token/appInfo header interceptor and a logging
 * interceptor; Retrofit adds the RxJava2 call adapter and a custom Gson converter against
 * UrlConstants.BaseUrl. A separate static OkHttpClient runs raw synchronous requests through
 * execute, outside those interceptors and converters.
 */
package cn.velsavo.internet;

import cn.velsavo.internet.gson.CustomGsonConverterFactory;
import cn.velsavo.util.constants.UrlConstants;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class RetrofitUtils {

    private final static String TAG = "RetrofitUtils";

    private static final HashMap<Class, Object> apis = new HashMap<>();
    /**
     * volatile, so a thread that skips the lock in getApiUrl still sees a fully built service
     * published by another thread.
     */
    private static volatile ApiUrl mApiUrl;
    public static final OkHttpClient mOkHttpClient;
    static {
        // Built once at class load with only a 30-second connect timeout; only execute uses it.
        mOkHttpClient = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
    }
    public static ApiUrl getApiUrl() {
        // The service is built once and reused; createApiUrl() itself builds a fresh client on
        // every call.
        if (mApiUrl == null) {
            synchronized (RetrofitUtils.class) {
                if (mApiUrl == null) {
                    mApiUrl = new RetrofitUtils().createApiUrl();
                }
            }
        }
        return mApiUrl;
    }

    /**
     * 避免外部构建
     */
    private RetrofitUtils() {

    }

    public ApiUrl createApiUrl() {
        Retrofit retrofit = initRetrofit(initOkHttp());
        return retrofit.create(ApiUrl.class);
    }


    private Retrofit initRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(UrlConstants.BaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();
    }

    /**
     * LogInterceptor runs once per call at application level, while HeaderInterceptor, as a
     * network interceptor, runs on every network attempt, so retries and redirects get fresh
     * header values.
     */
    private OkHttpClient initOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().
                readTimeout(UrlConstants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(UrlConstants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(UrlConstants.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new HeaderInterceptor())
                .addInterceptor(new LogInterceptor())
                /*请求重试*/
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * Blocks the calling thread until the response arrives, so it cannot run on Android's main
     * thread; the caller must close the returned Response.
     */
    public static Response execute(Request request) throws IOException {
        return mOkHttpClient.newCall(request).execute();
    }
}
