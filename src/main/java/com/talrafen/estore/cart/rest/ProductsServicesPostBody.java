/*
 * The body posted to CartApi.getProductsServicesByIds. It holds the ids of catalogue products and
 * of services in separate lists, plus the user's mobile id, under the JSON keys named in
 * SerializedName.
 */
package com.talrafen.estore.cart.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsServicesPostBody {
    @Expose
    @SerializedName("ProductsIds")
    private List<String> productsIds;
    @Expose
    @SerializedName("ServicesIds")
    private List<String> servicesIds;
    @Expose
    @SerializedName("UserMobileID")
    private String userMobileID;

    public void setProductsIds(List<String> productsIds) {
        this.productsIds = productsIds;
    }

    public void setServicesIds(List<String> servicesIds) {
        this.servicesIds = servicesIds;
    }

    public void setUserMobileID(String userMobileID) {
        this.userMobileID = userMobileID;
    }
}
