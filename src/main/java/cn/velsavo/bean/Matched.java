/*
 * The names, avatars and pet id of one matched pet and owner, with getters only. petInfoId is a
 * primitive and reads 0 when unset.
 */
package cn.velsavo.bean;

public class Matched {
    private long petInfoId;
    private String petNickName;
    private String petAvatar;
    private String userNickName;
    private String userAvatar;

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
}
