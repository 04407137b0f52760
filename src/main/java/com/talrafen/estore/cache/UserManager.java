/*
 * Loads the token and user id from the "user" preferences when the single instance is first made.
 * Callers change them in memory, and save writes both back; AuthActivity sets both after sign-in
 * and then calls save.
 */
package com.talrafen.estore.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;

/**
 * The signed-in user, kept on the device in SharedPreferences. Changes stay in memory until save().
 */
public class UserManager {

    private static final String PREFERENCES = "user";
    private static final String TOKEN = "token";
    private static final String USER_ID = "user_id";

    private static UserManager instance;

    private String token;
    private String userId;

    public static UserManager getInstance() {
        // The first call reads the preferences, so it must come after Application.onCreate has set
        // the context.
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
        SharedPreferences preferences = getPreferences();
        // null where nothing was saved, such as before the first sign-in.
        token = preferences.getString(TOKEN, null);
        userId = preferences.getString(USER_ID, null);
    }

    private static SharedPreferences getPreferences() {
        return EstoreApplication.getEstoreApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The application id that the app is built for.
     */
    public String getApplicationId() {
        return EstoreApplication.getEstoreApplicationContext().getString(R.string.app_id);
    }

    public void save() {
        // apply writes in the background and does not report failure; a null token or id removes
        // its key.
        getPreferences().edit().putString(TOKEN, token).putString(USER_ID, userId).apply();
    }
}
