/*
 * Pairs a pet's profile with its list of pictures. It has getters only, so its values are set only
 * by whatever fills the private fields directly.
 */
package cn.velsavo.bean;

import java.util.List;

public class AccountPet {
    private PetInfo petInfo;
    private List<Pic> petPics;

    public PetInfo getPetInfo() {
        return petInfo;
    }

    public List<Pic> getPetPics() {
        return petPics;
    }

    public static class PetInfo {
        /**
         * A primitive id, so it reads 0 when never set.
         */
        private long petInfoId;
        private String nickName;
        private String birthday;
        /**
         * gender and galaxy are boxed and may be null, so unboxing them needs a null check first.
         */
        private Integer gender;
        private Integer galaxy;
        private String label;
        private String introduction;

        public long getPetInfoId() {
            return petInfoId;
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

        public Integer getGalaxy() {
            return galaxy;
        }

        public String getLabel() {
            return label;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
