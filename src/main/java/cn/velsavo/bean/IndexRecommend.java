/*
 * A serializable pair of Recommend objects, one for the pet and one for the user. Each is set and
 * read on its own and is null until set.
 */
package cn.velsavo.bean;

import java.io.Serializable;

public class IndexRecommend implements Serializable {
    private Recommend recommendPet;
    private Recommend recommendUser;

    public Recommend getRecommendPet() {
        return recommendPet;
    }

    public void setRecommendPet(Recommend recommendPet) {
        this.recommendPet = recommendPet;
    }

    public Recommend getRecommendUser() {
        return recommendUser;
    }

    public void setRecommendUser(Recommend recommendUser) {
        this.recommendUser = recommendUser;
    }
}
