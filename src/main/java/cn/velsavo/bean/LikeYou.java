/*
 * Groups two lists of Best rows, loves and superLoves, each with its own boxed count.
 */
package cn.velsavo.bean;

import java.util.List;

public class LikeYou {
    private List<Best> loves;
    private List<Best> superLoves;
    /**
     * The counts are stored apart from the lists and hold whatever was set. Do not read them as
     * the sizes of loves or superLoves.
     */
    private Integer lovesCount;
    private Integer superLovesCount;

    public List<Best> getLoves() {
        return loves;
    }

    public void setLoves(List<Best> loves) {
        this.loves = loves;
    }

    public List<Best> getSuperLoves() {
        return superLoves;
    }

    public void setSuperLoves(List<Best> superLoves) {
        this.superLoves = superLoves;
    }

    public Integer getLovesCount() {
        return lovesCount;
    }

    public void setLovesCount(Integer lovesCount) {
        this.lovesCount = lovesCount;
    }

    public Integer getSuperLovesCount() {
        return superLovesCount;
    }

    public void setSuperLovesCount(Integer superLovesCount) {
        this.superLovesCount = superLovesCount;
    }
}
