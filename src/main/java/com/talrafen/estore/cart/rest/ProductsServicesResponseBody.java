/*
 * The reply to CartApi.getProductsServicesByIds. Gson reads the JSON object under data, whose
 * Products and Services arrays hold the current catalogue products and services. A missing key
 * leaves data or its list null, so callers must check before reading.
 */
package com.talrafen.estore.cart.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.util.List;

public class ProductsServicesResponseBody {
    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("Products")
        private List<CatalogueProduct> products;
        @Expose
        @SerializedName("Services")
        private List<ServicesCardDto> services;

        public List<CatalogueProduct> getProducts() {
            return products;
        }

        public List<ServicesCardDto> getServices() {
            return services;
        }
    }
}
