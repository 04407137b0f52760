/*
 * The server's sign-in reply. Gson fills token and userId from the JSON keys Token and UserId, and
 * leaves null for a missing key.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @Expose
    @SerializedName("Token")
    private String token;
    @Expose
    @SerializedName("UserId")
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
