/*
 * Pairs two Matched records. BestFragment gets one back from indexMatch and passes it to
 * matchSuccess.
 */
package cn.velsavo.bean;

public class Match {
    private Matched meInfo;
    private Matched heInfo;

    public Matched getMeInfo() {
        return meInfo;
    }

    public void setMeInfo(Matched meInfo) {
        this.meInfo = meInfo;
    }

    public Matched getHeInfo() {
        return heInfo;
    }

    public void setHeInfo(Matched heInfo) {
        this.heInfo = heInfo;
    }
}
