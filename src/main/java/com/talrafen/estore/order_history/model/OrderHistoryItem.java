/*
 * Flattens one order record from the history API into display fields (number, status, total cost,
 * creation time, payment and a lowercased currency), while keeping the whole record for data not
 * copied, such as its products. The setters change only the copied fields, never the kept record,
 * so the two can disagree after a setter call.
 */
package com.talrafen.estore.order_history.model;

import com.talrafen.estore.order_history.api.model.OrderHistoryOrderList;

public class OrderHistoryItem {
    private Integer Number;
    private String Status;
    private Double TotalCost;
    private String Created;
    private String TotalCurrency;
    private String PaymentType;
    private OrderHistoryOrderList item;

    /**
     * The record and its nested order, message and products info must be non-null here; a currency
     * of "USD" is stored as "usd".
     */
    public OrderHistoryItem(OrderHistoryOrderList _item) {
        Number = _item.getNumber();
        Status = _item.getStatus();
        TotalCost = _item.getTotalCost();
        Created = _item.getCreated();
        TotalCurrency = _item.getEstoreOrder().getMessage().getProductsInfo().getTotalCurrency().toLowerCase();
        PaymentType = _item.getPayment();

        // Kept so callers can reach fields that are not copied above, such as the order's product
        // list.
        item = _item;
    }

    public Integer getNumber() {
        return Number;
    }

    public void setNumber(Integer number) {
        Number = number;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Double getTotalCost() {
        return TotalCost;
    }

    public void setTotalCost(Double totalCost) {
        TotalCost = totalCost;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public String getTotalCurrency() {
        return TotalCurrency;
    }

    public void setTotalCurrency(String totalCurrency) {
        TotalCurrency = totalCurrency;
    }

    public String getPaymentType() {
        return PaymentType;
    }

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }

    public OrderHistoryOrderList getItem() {
        return item;
    }

    public void setItem(OrderHistoryOrderList item) {
        this.item = item;
    }
}
