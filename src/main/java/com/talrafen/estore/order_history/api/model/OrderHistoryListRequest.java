/*
 * Request body for the order history list: Gson writes the token under "token" and the OHReqData
 * under "data". A default Gson leaves either one out while it is null.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryListRequest {
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("data")
    private OHReqData data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public OHReqData getData() {
        return data;
    }

    public void setData(OHReqData data) {
        this.data = data;
    }
}
