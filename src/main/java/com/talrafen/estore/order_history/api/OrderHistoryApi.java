/*
 * Declares the Retrofit endpoint that posts an order-history request as JSON to /Order/Get/;
 * because it returns void and takes a Callback, Retrofit runs the call asynchronously and delivers
 * the parsed reply to that callback.
 */
package com.talrafen.estore.order_history.api;

import com.talrafen.estore.order_history.api.model.OrderHistoryListRequest;
import com.talrafen.estore.order_history.api.model.OrderHistoryResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface OrderHistoryApi {




    @Headers("Content-Type: application/json")

    @POST("/Order/Get/")
    void loadGalleryList(@Body OrderHistoryListRequest orderHistoryListRequest,
                         Callback<OrderHistoryResponse> callback);
                                    

}
