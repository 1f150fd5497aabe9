/*
 * Pairs an owner's profile with the owner's pictures, in the same shape as AccountPet but with
 * residence in place of galaxy. It offers getters only.
 */
package cn.velsavo.bean;

import java.util.List;

public class AccountUser {
    private UserInfo userInfo;
    private List<Pic> userPics;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<Pic> getUserPics() {
        return userPics;
    }

    public static class UserInfo {
        /**
         * A primitive id that reads 0 when never set.
         */
        private long userInfoId;
        private String nickName;
        private String birthday;
        /**
         * Boxed, so it may be null; unbox it only after a null check.
         */
        private Integer gender;
        private String residence;
        private String label;
        private String introduction;

        public long getUserInfoId() {
            return userInfoId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getBirthday() {
            return birthday;
        }

        public Integer getGender() {
            return gender;
        }

        public String getResidence() {
            return residence;
        }

        public String getLabel() {
            return label;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
