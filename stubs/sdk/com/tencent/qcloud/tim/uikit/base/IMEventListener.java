// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.base.IMEventListener (not served by any
// registry): told of each new IM message.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class IMEventListener {
    public void onNewMessage(V2TIMMessage msg) {
    }
}
