/*
 * One issue of products: its id, its title, its start and end times kept as strings, and the
 * products in it, each a Product with its own prices. It has getters only.
 */
package cn.velsavo.bean;

import java.util.List;

public class ProductList {
    private long issueId;
    private String issueTitle;
    private String startTime;
    private String endTime;
    private List<Product> products;

    public long getIssueId() {
        return issueId;
    }

    public String getIssueTitle() {
        return issueTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<Product> getProducts() {
        return products;
    }
}
