// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMOfflinePushManager (the real SDK needs
// its Android-only native library). It keeps what the app hands the IM server: the vendor push
// config and whether the app is in the background, with the unread count shown on offline pushes.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;
    private boolean background;
    private int backgroundUnread;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        callback.onSuccess();
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        background = true;
        backgroundUnread = unreadCount;
        callback.onSuccess();
    }

    public void doForeground(V2TIMCallback callback) {
        background = false;
        callback.onSuccess();
    }

    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return config;
    }

    public boolean isBackground() {
        return background;
    }

    public int getBackgroundUnread() {
        return backgroundUnread;
    }
}
