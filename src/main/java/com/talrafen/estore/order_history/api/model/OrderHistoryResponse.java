/*
 * Top-level body of the order-history reply: a numeric code and the data object that holds the
 * orders.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryResponse {
    @Expose
    @SerializedName("code")
    private Integer code;
    private OrderHistoryRestObject data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }


    public OrderHistoryRestObject getData() {
        return data;
    }

    public void setData(OrderHistoryRestObject folderRestResults) {
        this.data = folderRestResults;
    }


}
