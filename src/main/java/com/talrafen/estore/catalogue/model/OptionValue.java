package com.talrafen.estore.catalogue.model;

/**
 * A value of an option, with what it adds to the price.
 */
public class OptionValue {

    private String id;
    private String name;
    private double price;

    public OptionValue(String id, String name, double price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }
}
