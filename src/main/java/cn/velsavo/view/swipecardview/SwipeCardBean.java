package cn.velsavo.view.swipecardview;

import cn.velsavo.bean.Recommend;

/**
 * One card of indexRecommend: the pet and its owner.
 */
public class SwipeCardBean {
    private Recommend recommendPet;
    private Recommend recommendUser;

    public Recommend getRecommendPet() {
        return recommendPet;
    }

    public Recommend getRecommendUser() {
        return recommendUser;
    }
}
