package com.talrafen.estore.cart.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CartApi {

    /**
     * The current data of the products and services with the given ids.
     */
    @Headers("Content-Type: application/json")
    @POST("/Products/GetByIds/{appId}/")
    void getProductsServicesByIds(@Path("appId") String appId,
                                  @Body ProductsServicesPostBody body,
                                  Callback<ProductsServicesResponseBody> callback);
}
