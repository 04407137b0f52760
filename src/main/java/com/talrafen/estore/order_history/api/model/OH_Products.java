/*
 * Gson maps each field from the capitalised JSON key of the same name. @Expose matters only to a
 * Gson built to skip fields without it. Every field has both a getter and a setter.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One product of an order. SelectedOptions is null when the key is absent.
 */
public class OH_Products {
    @SerializedName("Id")
    @Expose
    private String Id;

    @SerializedName("Name")
    @Expose
    private String Name;

    /**
     * Count, Price and TotalPrice are boxed, so a missing key leaves null, and unboxing such a
     * value throws.
     */
    @SerializedName("Count")
    @Expose
    private Integer Count;

    @SerializedName("Price")
    @Expose
    private Double Price;

    /**
     * The total is read from the JSON, not computed from Count and Price.
     */
    @SerializedName("TotalPrice")
    @Expose
    private Double TotalPrice;

    @SerializedName("SelectedOptions")
    @Expose
    private List<OH_ProductOptions> SelectedOptions;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        this.Count = count;
    }

    public Double getPrice() {
        return Price;
    }

    public void setPrice(Double price) {
        this.Price = price;
    }

    public Double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.TotalPrice = totalPrice;
    }

    public List<OH_ProductOptions> getSelectedOptions() {
        return SelectedOptions;
    }

    public void setSelectedOptions(List<OH_ProductOptions> selectedOptions) {
        this.SelectedOptions = selectedOptions;
    }
}
