// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
// (not served by any registry): the app only names the type.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

public class ConversationInfo {
}
