package cn.velsavo.bean;

/**
 * Answer of smsLogin: the token to store, and whether the account's pet and owner info are complete.
 */
public class LoginSuccess {
    private String loginToken;
    private Boolean infoComplete;

    public String getLoginToken() {
        return loginToken;
    }

    public Boolean getInfoComplete() {
        return infoComplete;
    }
}
