/*
 * Has the same shape as BuyResponse: a header title and a list of MemberInfo entries. The list is
 * stored by reference as given.
 */
package cn.velsavo.bean;

import java.util.List;

public class MemberRight {
    private String headerTitle;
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
