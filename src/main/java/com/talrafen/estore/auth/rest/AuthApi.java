/*
 * Retrofit interface for the sign-in endpoints. Both post an AuthRequest as JSON and deliver the
 * AuthResponse, or a RetrofitError, to the callback asynchronously.
 */
package com.talrafen.estore.auth.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface AuthApi {

    @Headers("Content-Type: application/json")
    @POST("/User/Login/")
    void login(@Body AuthRequest request, Callback<AuthResponse> callback);

    @Headers("Content-Type: application/json")
    @POST("/User/Register/")
    void register(@Body AuthRequest request, Callback<AuthResponse> callback);
}
