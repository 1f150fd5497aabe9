// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.TUIKit (not served by any registry): keeps
// the IM event listeners the app adds and hands each new message to them.
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    /** Where the IM connection hands a received message on. */
    public static void deliverNewMessage(V2TIMMessage msg) {
        for (IMEventListener listener : listeners) {
            listener.onNewMessage(msg);
        }
    }
}
