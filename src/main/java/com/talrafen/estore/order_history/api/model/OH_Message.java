/*
 * Groups the products block and the client block of an order message, which Gson reads from the
 * ProductsInfo and clientsInfo keys.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OH_Message {
       @SerializedName("ProductsInfo")
    @Expose
    private OH_ProductsInfo productsInfo;
    
    /**
     * This key starts in lowercase, unlike ProductsInfo, and Gson matches keys by exact case, so
     * the server must send it spelled this way.
     */
    @SerializedName("clientsInfo")
    @Expose
    private OH_ClientInfo clientsInfo;

    public OH_ProductsInfo getProductsInfo() {
        return productsInfo;
    }

    public void setProductsInfo(OH_ProductsInfo productsInfo) {
        this.productsInfo = productsInfo;
    }

    public OH_ClientInfo getClientsInfo() {
        return clientsInfo;
    }

    public void setClientsInfo(OH_ClientInfo clientsInfo) {
        this.clientsInfo = clientsInfo;
    }
}
