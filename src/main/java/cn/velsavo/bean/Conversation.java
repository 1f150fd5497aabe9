/*
 * Carries one chat partner's ids, names and avatars, plus the chat message baseUserChat, between
 * screens. BaseActivity.matchSuccess builds one through the setters and passes it in an intent
 * under the key conversation. This works because this class and ChatInfo are Serializable.
 */
package cn.velsavo.bean;

import java.io.Serializable;

/**
 * A chat partner; userId is the partner's id that messageDetail is asked for.
 */
public class Conversation implements Serializable {
    private long userId;
    /**
     * No setter, so a Conversation built by matchSuccess keeps 0 here and holds the matched pet's
     * id in userId instead.
     */
    private long petInfoId;
    private String petNickName;
    private String petAvatar;
    private String userNickName;
    private String userAvatar;
    /**
     * Also without a setter, so it is null on objects built by matchSuccess.
     */
    private ChatInfo baseUserChat;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getPetInfoId() {
        return petInfoId;
    }

    public String getPetNickName() {
        return petNickName;
    }

    public void setPetNickName(String petNickName) {
        this.petNickName = petNickName;
    }

    public String getPetAvatar() {
        return petAvatar;
    }

    public void setPetAvatar(String petAvatar) {
        this.petAvatar = petAvatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public ChatInfo getBaseUserChat() {
        return baseUserChat;
    }
}
