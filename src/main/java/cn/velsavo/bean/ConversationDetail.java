/*
 * Holds a chat partner's pet and owner names and avatars together with a list of chat messages. It
 * mirrors Conversation's fields without userId or setters, with the single ChatInfo replaced by a
 * list.
 */
package cn.velsavo.bean;

import java.util.List;

public class ConversationDetail {
    private long petInfoId;
    private String petNickName;
    private String petAvatar;
    private String userNickName;
    private String userAvatar;
    private List<ChatInfo> baseUserChatList;

    public long getPetInfoId() {
        return petInfoId;
    }

    public String getPetNickName() {
        return petNickName;
    }

    public String getPetAvatar() {
        return petAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public List<ChatInfo> getBaseUserChatList() {
        return baseUserChatList;
    }
}
