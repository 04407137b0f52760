/*
 * Helpers that each run one support FragmentManager transaction and commit it at once.
 */
package com.talrafen.estore.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ActivityUtil {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        // add keeps any fragment already in the container, so the new one is drawn over it, and no
        // back stack entry is made.
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commit();
    }

    /**
     * The replaced fragment comes back on back press.
     */
    public static void replaceFragmentOnActivity(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }
}
