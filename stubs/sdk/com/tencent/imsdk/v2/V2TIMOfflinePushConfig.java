// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMOfflinePushConfig (the real SDK needs
// its Android-only native library): a vendor push token and the certificate id it belongs to.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {
    private final long businessID;
    private final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }

    public long getBusinessID() {
        return businessID;
    }

    public String getToken() {
        return token;
    }
}
