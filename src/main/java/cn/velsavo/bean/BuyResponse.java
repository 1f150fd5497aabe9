/*
 * Carries a header title and a list of MemberInfo entries. Its fields and accessors have the same
 * shape as MemberRight's.
 */
package cn.velsavo.bean;

import java.util.List;

public class BuyResponse {
    private String headerTitle;
    /**
     * The setter stores the given list reference as is, so later changes to that list show through
     * the getter.
     */
    private List<MemberInfo> memberRightInfos;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public List<MemberInfo> getMemberRightInfos() {
        return memberRightInfos;
    }

    public void setMemberRightInfos(List<MemberInfo> memberRightInfos) {
        this.memberRightInfos = memberRightInfos;
    }
}
