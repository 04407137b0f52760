/*
 * One order in the history reply as Gson reads it: the nested EstoreOrder with its message, then
 * the delivery price, payment, creation time, total cost, status and order number. Each field maps
 * to a capitalised JSON key of the same name, except estoreOrder, which reads the EstoreOrder key.
 * OrderHistoryDataSource wraps each of these in an OrderHistoryItem.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistoryOrderList {
    @Expose
    @SerializedName("EstoreOrder")
    private OH_EstoreOrder estoreOrder;
    @Expose
    @SerializedName("DeliveryPrice")
    private Double DeliveryPrice;
    @Expose
    @SerializedName("Payment")
    private String Payment;
    /**
     * Created and Payment are kept as raw strings, and no date parsing happens in this class.
     */
    @Expose
    @SerializedName("Created")
    private String Created;
    @Expose
    @SerializedName("TotalCost")
    private Double TotalCost;
    @Expose
    @SerializedName("Status")
    private String Status;
    /**
     * A boxed Integer that is null when the key is absent, so unboxing it without a check would
     * throw NullPointerException.
     */
    @Expose
    @SerializedName("Number")
    private Integer Number;

    public OH_EstoreOrder getEstoreOrder() {
        return estoreOrder;
    }

    public void setEstoreOrder(OH_EstoreOrder estoreOrder) {
        this.estoreOrder = estoreOrder;
    }

    public Integer getNumber() {
        return Number;
    }

    public void setNumber(Integer number) {
        this.Number = number;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public Double getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(Double totalCost) {
        this.TotalCost = totalCost;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        this.Created = created;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        this.Payment = payment;
    }

    public Double getDeliveryPrice() {
        return DeliveryPrice;
    }

    public void setDeliveryPrice(Double deliveryPrice) {
        this.DeliveryPrice = deliveryPrice;
    }
}
