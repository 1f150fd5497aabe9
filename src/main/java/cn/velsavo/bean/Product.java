/*
 * One product with its id, name, picture and list of ProductPrice entries, exposed through getters
 * only. productId is primitive and reads 0 when unset.
 */
package cn.velsavo.bean;

import java.util.List;

public class Product {
    private long productId;
    private String productName;
    private String productPic;
    private List<ProductPrice> productPrices;

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public List<ProductPrice> getProductPrices() {
        return productPrices;
    }
}
