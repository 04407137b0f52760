/*
 * Gson fills id, name and price from the capitalised keys. With no setters, the values are
 * read-only afterwards, and the price is kept as the server's text.
 */
package com.talrafen.estore.services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A service as the server sends it.
 */
public class ServicesCardDto {
    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Price")
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
