// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMCallback (the real SDK needs its
// Android-only native library): the result of an IM call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onError(int code, String desc);

    void onSuccess();
}
