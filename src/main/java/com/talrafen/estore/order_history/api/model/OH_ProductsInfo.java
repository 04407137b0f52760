/*
 * Holds the currency string for an order's total and its list of products, read from the
 * TotalCurrency and Products keys.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OH_ProductsInfo {
       @SerializedName("TotalCurrency")
    @Expose
    private String TotalCurrency;
    
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here; the field is null when the key is
     * missing.
     */
    @SerializedName("Products")
    @Expose
    private java.util.ArrayList<OH_Products> Products;

    public String getTotalCurrency() {
        return TotalCurrency;
    }

    public void setTotalCurrency(String totalCurrency) {
        this.TotalCurrency = totalCurrency;
    }

    public java.util.ArrayList<OH_Products> getProducts() {
        return Products;
    }

    public void setProducts(java.util.ArrayList<OH_Products> products) {
        this.Products = products;
    }
}
