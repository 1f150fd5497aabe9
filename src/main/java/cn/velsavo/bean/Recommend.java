/*
 * Carries one pet or owner profile with its pictures and distance, plus backNickName, backPics and
 * yesterdayBestDesc. It is Serializable, and its Pic lists can be serialized with it because Pic
 * is Serializable too. MapActivity reads both nicknames and the pet's distance from each indexMap
 * item. Some fields have setters, so a profile can be assembled in code. avatar, distance, label,
 * introduction and the back fields can only come from filling the fields directly.
 */
package cn.velsavo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A pet or an owner as the cards and detail screens show it.
 */
public class Recommend implements Serializable {
    /**
     * A primitive, so it reads 0 when unset.
     */
    private long infoId;
    private String nickName;
    private String avatar;
    private String distance;
    private String residence;
    private String birthday;
    /**
     * gender and galaxy are boxed and may be null.
     */
    private Integer gender;
    private Integer galaxy;
    private List<Pic> pics;
    private String label;
    private String introduction;
    private String backNickName;
    private List<Pic> backPics;
    private String yesterdayBestDesc;

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDistance() {
        return distance;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getGalaxy() {
        return galaxy;
    }

    public void setGalaxy(Integer galaxy) {
        this.galaxy = galaxy;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public String getLabel() {
        return label;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBackNickName() {
        return backNickName;
    }

    public List<Pic> getBackPics() {
        return backPics;
    }

    public String getYesterdayBestDesc() {
        return yesterdayBestDesc;
    }
}
