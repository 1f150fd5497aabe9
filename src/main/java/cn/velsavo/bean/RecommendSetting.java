/*
 * Holds recommendation filter settings as boxed integers: a map-display flag, pet gender, a pet
 * galaxy value, user gender with an age range, and a distance.
 */
package cn.velsavo.bean;

public class RecommendSetting {
    /**
     * Every field is Integer rather than int, so any value never set reads as null, and unboxing
     * it throws.
     */
    private Integer showMap;
    private Integer petGender;
    private Integer petGalaxy;

    private Integer userGender;
    /**
     * The age range is kept as two values, each set separately. Either end reads null if it was
     * never set.
     */
    private Integer userAgeMin;
    private Integer userAgeMax;

    private Integer distance;

    public Integer getShowMap() {
        return showMap;
    }

    public void setShowMap(Integer showMap) {
        this.showMap = showMap;
    }

    public Integer getPetGender() {
        return petGender;
    }

    public void setPetGender(Integer petGender) {
        this.petGender = petGender;
    }

    public Integer getPetGalaxy() {
        return petGalaxy;
    }

    public void setPetGalaxy(Integer petGalaxy) {
        this.petGalaxy = petGalaxy;
    }

    public Integer getUserGender() {
        return userGender;
    }

    public void setUserGender(Integer userGender) {
        this.userGender = userGender;
    }

    public Integer getUserAgeMin() {
        return userAgeMin;
    }

    public void setUserAgeMin(Integer userAgeMin) {
        this.userAgeMin = userAgeMin;
    }

    public Integer getUserAgeMax() {
        return userAgeMax;
    }

    public void setUserAgeMax(Integer userAgeMax) {
        this.userAgeMax = userAgeMax;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }
}
