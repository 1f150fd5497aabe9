// Stand-in for TUIKit's com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
// (not served by any registry): keeps the total of unread messages and the watchers told of it.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> unreadWatchers = new CopyOnWriteArrayList<>();
    private int unreadTotal;

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher != null && !unreadWatchers.contains(watcher)) {
            unreadWatchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        unreadWatchers.remove(watcher);
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    /** Where the IM connection reports a new unread total; every watcher is told. */
    public void updateUnreadTotal(int unreadTotal) {
        this.unreadTotal = unreadTotal;
        for (MessageUnreadWatcher watcher : unreadWatchers) {
            watcher.updateUnread(unreadTotal);
        }
    }

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }
}
