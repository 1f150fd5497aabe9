/*
 * One price entry of a Product. productPrice, productNumber and priceDesc are strings, while
 * currentPrice is a boxed Integer that may be null.
 */
package cn.velsavo.bean;

public class ProductPrice {
    private String productPrice;
    private String productNumber;
    private Integer currentPrice;
    private String priceDesc;

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public Integer getCurrentPrice() {
        return currentPrice;
    }

    public String getPriceDesc() {
        return priceDesc;
    }
}
