/*
 * The data part of the reply, holding the list of orders from the Orders key and a count from
 * Total.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderHistoryRestObject {
    @Expose
    @SerializedName("Orders")
    private List<OrderHistoryOrderList> Orders;
    @Expose
    @SerializedName("Total")
    private Integer Total;

    public Integer getTotal() {
        return Total;
    }

    public void setTotal(Integer total) {
        Total = total;
    }

    /**
     * Returns the list Gson built, not a copy; it is null when Orders is missing, which
     * loadFolders reports as an error.
     */
    public List<OrderHistoryOrderList> getOrders() {
        return Orders;
    }

    public void setOrders(List<OrderHistoryOrderList> folderList) {
        this.Orders = folderList;
    }
}
