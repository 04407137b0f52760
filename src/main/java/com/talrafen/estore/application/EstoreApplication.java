/*
 * Keeps the running Application and the current MainActivity in static fields, so code without a
 * Context of its own, such as the preference stores, can reach them.
 */
package com.talrafen.estore.application;

import android.app.Application;
import android.content.Context;

import com.talrafen.estore.main.MainActivity;

public class EstoreApplication extends Application {

    private static EstoreApplication instance;
    private static MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs the getter returns null, so callers must not use it before
        // Application.onCreate.
        instance = this;
    }

    public static Context getEstoreApplicationContext() {
        return instance;
    }

    /**
     * The MainActivity that is running; it hands itself over when it is created.
     */
    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity activity) {
        mainActivity = activity;
    }
}
