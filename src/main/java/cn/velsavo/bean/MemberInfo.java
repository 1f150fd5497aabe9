/*
 * All fields are filled from outside, and the class has getters only. Which fields are set depends
 * on whether it describes a tier or a held right, as its comment says.
 */
package cn.velsavo.bean;

import java.math.BigDecimal;

/**
 * One membership right tier (memberRightList) or a right the account holds (myAccountIndex: expireTime, status 1 = expired).
 */
public class MemberInfo {
    private long rightId;
    /**
     * The membership order in BaseActivity.buySelect sends a rightInfoId.
     */
    private long rightInfoId;
    private String title;
    private String introduction;
    private String price;
    /**
     * price is kept as text, while dayPrice is a BigDecimal.
     */
    private BigDecimal dayPrice;
    private String expireTime;
    private Integer status;

    public long getRightId() {
        return rightId;
    }

    public long getRightInfoId() {
        return rightInfoId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPrice() {
        return price;
    }

    public BigDecimal getDayPrice() {
        return dayPrice;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public Integer getStatus() {
        return status;
    }
}
