/*
 * A serializable result of an update check: a download URL and a boxed hasUpdate flag. Both are
 * null until set.
 */
package cn.velsavo.bean;

import java.io.Serializable;

public class Update implements Serializable {
    private String downUrl;
    private Boolean hasUpdate;

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public Boolean getHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(Boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }
}
