/*
 * Gson fills Id and Name from the JSON keys of the same names. Only Name can be changed
 * afterwards, through its setter.
 */
package com.talrafen.estore.order_history.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The value chosen for an option of an ordered product.
 */
public class OH_ProductOptionsValue {
    @SerializedName("Id")
    @Expose
    private String Id;

    @SerializedName("Name")
    @Expose
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
