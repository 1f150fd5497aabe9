/*
 * A serializable holder for a boxed needPopup flag and a popType code. Both are null until set, so
 * check them before unboxing.
 */
package cn.velsavo.bean;

import java.io.Serializable;

public class CheckPhoto implements Serializable {
    private Boolean needPopup;
    private Integer popType;

    public Boolean getNeedPopup() {
        return needPopup;
    }

    public void setNeedPopup(Boolean needPopup) {
        this.needPopup = needPopup;
    }

    public Integer getPopType() {
        return popType;
    }

    public void setPopType(Integer popType) {
        this.popType = popType;
    }
}
