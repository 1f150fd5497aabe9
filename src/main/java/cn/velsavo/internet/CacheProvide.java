/*
 * Creates an OkHttp disk cache in the app's cache directory, capped at 1024 * 1024 * 10 =
 * 10,485,760 bytes.
 */
package cn.velsavo.internet;

import android.content.Context;

import okhttp3.Cache;

public class CacheProvide {
    Context mContext;
    public CacheProvide(Context context) {
        this.mContext=context;
    }

    public Cache provideCache() {
        //file, maxSize
        return new Cache(mContext.getCacheDir(), 1024 * 1024 * 10); //10M
    }
}
