package com.talrafen.estore.auth.rest;

/**
 * Gson writes these field names as the JSON keys.
 */
public class AuthRequest {
    public String ApplicationId;
    public String OperatorCode;
    public String Phone;
    public String Password;

    public AuthRequest(String appId, String operatorCode, String phone, String password) {
        this.ApplicationId = appId;
        this.OperatorCode = operatorCode;
        this.Phone = phone;
        this.Password = password;
    }
}
