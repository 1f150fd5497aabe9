/*
 * Holds one row of the leaderboard list: a pet's and its owner's ids, nicknames and avatars, a
 * love count, a picture and several integer flags, plus a marker for title rows. BestFragment
 * fills a list of these from the yesterdayBest call. It then puts one built row at the front, with
 * isTitle set and only title and detailTitle filled.
 */
package cn.velsavo.bean;

//最佳排行榜数据
public class Best {
    /**
     * A primitive long, so an unset id reads 0 rather than null; the header row built in
     * BestFragment keeps both ids at 0.
     */
    private long petInfoId;
    private String petNickName;
    private String petAvatar;
    private long userInfoId;
    private String userNickName;
    private String userAvatar;
    /**
     * These are boxed Integer values, so each is null until set, and unboxing an unset one throws
     * NullPointerException.
     */
    private Integer loveCount;
    private String petPic;
    private Integer hasMatch;
    private Integer matchStatus;
    private Integer canView;
    private Integer isSelf;
    private String detailTitle;


    /**
     * Defaults to false, so a row counts as a data row unless it is set otherwise;
     * BestFragment.updateView sets it true only on the header row it builds.
     */
    private Boolean isTitle = false;
    /**
     * Only the header row fills this, along with detailTitle; data rows leave it null.
     */
    private String title;

    public long getPetInfoId() {
        return petInfoId;
    }

    public void setPetInfoId(long petInfoId) {
        this.petInfoId = petInfoId;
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

    public long getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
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

    public Integer getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(Integer loveCount) {
        this.loveCount = loveCount;
    }

    public String getPetPic() {
        return petPic;
    }

    public void setPetPic(String petPic) {
        this.petPic = petPic;
    }

    public Integer getHasMatch() {
        return hasMatch;
    }

    public void setHasMatch(Integer hasMatch) {
        this.hasMatch = hasMatch;
    }

    public Integer getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(Integer matchStatus) {
        this.matchStatus = matchStatus;
    }

    public Integer getCanView() {
        return canView;
    }

    public void setCanView(Integer canView) {
        this.canView = canView;
    }

    public Integer getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(Integer isSelf) {
        this.isSelf = isSelf;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public void setDetailTitle(String detailTitle) {
        this.detailTitle = detailTitle;
    }

    public Boolean getIsTitle() {
        return isTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsTitle(Boolean isTitle) {
        this.isTitle = isTitle;
    }
}
