/*
 * Adds the stored login token and an app-info string as headers on each request passing through.
 * Both are read from shared preferences on every request, so a new token applies without
 * rebuilding the client.
 */
package cn.velsavo.internet;

import android.content.Context;

import cn.velsavo.util.ContextHolder;
import cn.velsavo.util.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private Context mContext = ContextHolder.getContext();

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = (String) SharedPreferencesUtil.getData(mContext, "token", "");
        // Falls back to A1.0.0 when no v value has been stored.
        String appInfo = (String) SharedPreferencesUtil.getData(mContext, "v", "A1.0.0");
        Request newRequest = chain.request().newBuilder()
                .addHeader("token", token)
                .addHeader("appInfo", appInfo)
                .build();
        return chain.proceed(newRequest);
    }
}
