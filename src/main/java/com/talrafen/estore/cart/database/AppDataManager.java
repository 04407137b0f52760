package com.talrafen.estore.cart.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;

/**
 * The cart kept on the device, as JSON in SharedPreferences. Each method does its work when it is
 * called, so that the cart changes in the order of the calls, and emits the result to whoever
 * subscribes.
 */
public class AppDataManager {

    private static final String PREFERENCES = "cart";
    private static final String PRODUCTS = "products";
    private static final String GIFTS = "gifts";

    private static AppDataManager instance;

    private final Gson gson = new Gson();

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**
     * Puts the product into the cart as one piece of a catalogue product; emits whether it was kept.
     */
    public Single<Boolean> cacheCatalogueProduct(CatalogueProduct catalogueProduct) {
        Product product = new Product();
        product.setId(catalogueProduct.getId());
        product.setCount(1);
        product.setProductType(Product.ProductType.CATALOGUE);
        product.setOptions(catalogueProduct.getOptions());
        return Single.just(addProduct(product.updateProduct(catalogueProduct)));
    }

    /**
     * Writes the product over the entry with its id and selected options; emits false, and writes
     * nothing, for null or a product that the cart does not hold.
     */
    public Single<Boolean> updateProduct(Product product) {
        return Single.just(product != null && replaceProduct(product));
    }

    /**
     * Replaces the whole cart with the products.
     */
    public Single<Boolean> updateAllProductCache(List<Product> products) {
        return Single.just(write(PRODUCTS, products));
    }

    public Single<List<Product>> getCachedProductAndServiceOrders() {
        return Single.just(read(PRODUCTS, Product[].class));
    }

    public Single<List<GiftOrder>> getCachedGiftOrders() {
        return Single.just(read(GIFTS, GiftOrder[].class));
    }

    private synchronized boolean addProduct(Product product) {
        List<Product> products = read(PRODUCTS, Product[].class);
        products.add(product);
        return write(PRODUCTS, products);
    }

    private synchronized boolean replaceProduct(Product product) {
        List<Product> products = read(PRODUCTS, Product[].class);
        for (int i = 0; i < products.size(); i++) {
            if (product.getId().equals(products.get(i).getId())
                    && product.getSelectedOptionsString().equals(products.get(i).getSelectedOptionsString())) {
                products.set(i, product);
                return write(PRODUCTS, products);
            }
        }
        return false;
    }

    private synchronized <T> List<T> read(String key, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(gson.fromJson(getPreferences().getString(key, "[]"), type)));
    }

    private synchronized boolean write(String key, List<?> items) {
        return getPreferences().edit().putString(key, gson.toJson(items)).commit();
    }

    private static SharedPreferences getPreferences() {
        return EstoreApplication.getEstoreApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
