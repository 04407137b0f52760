/*
 * A cart entry that AppDataManager stores as JSON and that passes between screens as a Parcel. Its
 * name and price are copied from a catalogue product or a service through updateProduct. Two
 * entries count as the same cart line when both their id and their getSelectedOptionsString text
 * match. Parceling writes the whole object as one Gson string and reads it back, so every field
 * travels without a change to writeToParcel.
 */
package com.talrafen.estore.cart.rest;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

/**
 * An entry of the cart: a catalogue product or a service, its count and chosen options. It travels
 * in a Parcel as its JSON.
 */
public class Product implements Parcelable {

    public enum ProductType {
        CATALOGUE,
        SERVICE
    }

    private String id;
    private String name;
    private String price;
    /**
     * Integer, so JSON without the key leaves it null.
     */
    private Integer count;
    private Double totalPrice;
    private ProductType productType;
    /**
     * A chosen value is kept in each Option's selected name, which getSelectedOptionsString reads.
     */
    private List<Option> options;
    private List<SelectedOption> selectedOptions;

    /**
     * Takes the current name and price that the server holds for this product.
     */
    public Product updateProduct(CatalogueProduct product) {
        name = product.getName();
        price = product.getPrice();
        // Returns this so the call can be chained, as AppDataManager does when it adds a catalogue
        // product.
        return this;
    }

    public Product updateProduct(ServicesCardDto service) {
        name = service.getName();
        price = service.getPrice();
        return this;
    }

    /**
     * Exactly "null" for a product without chosen options.
     */
    public String getSelectedOptionsString() {
        // Built from options, not from selectedOptions.
        return Option.getSelectedOptionsString(options);
    }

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setSelectedOptions(List<SelectedOption> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every non-transient field, including those with no getter such as totalPrice
        // and selectedOptions.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            // Reads back the single string written above; Gson sets the fields directly, not
            // through the setters.
            return new Gson().fromJson(source.readString(), Product.class);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
