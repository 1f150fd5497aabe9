/*
 * Builds one notification per message, keyed by sender, so a newer message from the same sender
 * replaces the older one. Tapping it opens the conversation screen with the same "ext" payload an
 * offline push carries. The single shared instance holds the alerted flag, and a main-thread
 * handler clears it after the timeout. notify reads the app context from ContextHolder, so
 * ContextHolder must be initialised before the first message arrives.
 */
package cn.velsavo.thirdpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import cn.velsavo.util.ContextHolder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Shows IM messages that arrive while the app is in the background as system notifications that
 * open the chat. Only the first message of a burst makes a sound; the next one may again once
 * ALERT_TIMEOUT has passed or cancelTimeout was called.
 */
public class MessageNotification {
    private static final String CHANNEL_ID = "im_message";
    /**
     * Milliseconds, as postDelayed expects.
     */
    private static final long ALERT_TIMEOUT = 3000;
    private static final MessageNotification instance = new MessageNotification();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read by notify to make later notifications of a burst silent. It is reset by the timeout
     * runnable or by cancelTimeout.
     */
    private boolean alerted;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            alerted = false;
        }
    };

    public static MessageNotification getInstance() {
        return instance;
    }

    public void notify(V2TIMMessage msg) {
        Context context = ContextHolder.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // repeating this call for each message has no further effect.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH));
        }
        // The chat is opened the way an offline push opens it (OfflineMessageDispatcher).
        OfflineMessageBean bean = new OfflineMessageBean();
        bean.sender = msg.getSender();
        bean.nickname = msg.getNickName();
        bean.content = msg.getTextElem().getText();
        bean.sendTime = msg.getTimestamp();
        JsonObject ext = new JsonObject();
        ext.add("entity", new Gson().toJsonTree(bean));
        Intent intent = new Intent().setClassName(context, "cn.velsavo.activity.ConversationDetailActivity");
        intent.putExtra("ext", ext.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The sender's hash is both the notification id and the PendingIntent request code. For
        // example, two messages from the same sender share one id, so the second replaces the
        // first, and FLAG_UPDATE_CURRENT makes the tap carry the newer ext.
        int id = bean.sender.hashCode();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(bean.nickname)
                .setContentText(bean.content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSilent(alerted);
        // The flag was read for setSilent before being set here, so the first message sounds and
        // the rest within 3000 ms are silent. The timeout is posted only on the false-to-true
        // change, so the window counts from the first message and later messages do not extend it.
        if (!alerted) {
            alerted = true;
            handler.postDelayed(timeout, ALERT_TIMEOUT);
        }
        manager.notify(id, builder.build());
    }

    public void cancelTimeout() {
        // Removing the pending runnable first keeps a stale timeout from firing into a new burst.
        handler.removeCallbacks(timeout);
        alerted = false;
    }
}
