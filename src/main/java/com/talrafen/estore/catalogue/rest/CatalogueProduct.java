/*
 * Gson maps id, name, price and inStock from the keys Id, Name, Price and InStock. productType and
 * options have no SerializedName, so Gson reads them only from keys spelled exactly as the field
 * names. AppDataManager copies the id and options into a new cart Product, and
 * Product.updateProduct copies the name and price.
 */
package com.talrafen.estore.catalogue.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.Option;

import java.util.List;

/**
 * A product of the catalogue as the server sends it. The price is text, such as "120.50".
 */
public class CatalogueProduct {
    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Price")
    private String price;
    @Expose
    @SerializedName("InStock")
    private boolean inStock;
    private Product.ProductType productType;
    /**
     * Also holds the chosen values, through each Option's selected name.
     */
    private List<Option> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public Product.ProductType getProductType() {
        return productType;
    }

    public void setProductType(Product.ProductType productType) {
        this.productType = productType;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public String getSelectedOptionsString() {
        // Gives the same text as Product does for the same options, so a cart line and its
        // catalogue product can be compared.
        return Option.getSelectedOptionsString(options);
    }
}
