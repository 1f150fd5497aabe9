/*
 * Summarizes one account: the pet's and the owner's ids, nicknames and avatars, and the list of
 * MemberInfo rights the account holds. It has getters only, and both ids are primitives that read
 * 0 when unset.
 */
package cn.velsavo.bean;

import java.util.List;

public class UserAccount {
    private long petInfoId;
    private long userInfoId;
    private String petNickName;
    private String userNickName;
    private String petAvatar;
    private String userAvatar;
    /**
     * May be null if never filled; each entry carries its own expireTime and status.
     */
    private List<MemberInfo> memberInfos;

    public long getPetInfoId() {
        return petInfoId;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public String getPetNickName() {
        return petNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getPetAvatar() {
        return petAvatar;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public List<MemberInfo> getMemberInfos() {
        return memberInfos;
    }
}
