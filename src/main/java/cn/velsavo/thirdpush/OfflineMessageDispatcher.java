package cn.velsavo.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * Reads the message an offline push (or MessageNotification) carries into the chat it opens: the
 * "ext" extra holds {"entity": {sender, nickname, content, sendTime}}.
 */
public class OfflineMessageDispatcher {

    /**
     * Null when the intent carries no such message.
     */
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        Bundle bundle = intent.getExtras();
        String ext = bundle == null ? null : bundle.getString("ext");
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        JsonElement entity = JsonParser.parseString(ext).getAsJsonObject().get("entity");
        return entity == null ? null : new Gson().fromJson(entity, OfflineMessageBean.class);
    }
}
