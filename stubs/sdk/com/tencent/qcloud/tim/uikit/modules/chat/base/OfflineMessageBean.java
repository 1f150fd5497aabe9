// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean (not
// served by any registry): the message an offline push carries in its "ext" extra.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    public String sender = "";
    public String nickname = "";
    public String content = "";
    /** Seconds since the epoch. */
    public long sendTime = 0;
}
