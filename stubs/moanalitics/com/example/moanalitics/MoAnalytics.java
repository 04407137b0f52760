package com.example.moanalitics;

import android.util.Log;

/**
 * Stand-in for the outside analytics library, which can't be had here: it logs each page viewed
 * under the tag "MoAnalytics" and sends nothing anywhere.
 */
public class MoAnalytics {

    private static final String TAG = "MoAnalytics";

    public static void viewPage(String page) {
        Log.i(TAG, "viewPage " + page);
    }
}
