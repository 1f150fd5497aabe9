// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMManager (the real SDK needs its
// Android-only native library): only the offline push manager the app calls.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return offlinePushManager;
    }
}
