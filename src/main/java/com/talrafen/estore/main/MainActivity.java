/*
 * Starts the app. Without a token it hands over to AuthActivity and closes. Otherwise it passes
 * itself to EstoreApplication.setMainActivity, shows the layout and the cart count, and puts the
 * main page in place on first creation.
 */
package com.talrafen.estore.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.utils.FragmentFactory;
import com.talrafen.estore.utils.Fragments;

/**
 * The launcher. Without a token it leads to the sign-in screen; otherwise it shows the main page and
 * the cart badge, and holds every screen in main_fragment_container.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static: shared by every instance and kept when the activity is recreated.
     */
    private static int itemsInCartCount;

    private TextView badge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(getToken())) {
            startActivity(new Intent(this, AuthActivity.class));
            finish();
            // Return so that no layout or badge is set up on an activity that is finishing.
            return;
        }
        EstoreApplication.setMainActivity(this);
        setContentView(R.layout.activity_main);
        badge = (TextView) findViewById(R.id.cart_badge);
        setBadge();
        // Only on first creation; after recreation the fragment manager restores the shown screen
        // itself.
        if (savedInstanceState == null) {
            FragmentFactory.replaceFragment(Fragments.MAIN, this, null, false);
        }
    }

    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    /**
     * This only changes the count; setBadge must follow to show it.
     */
    public static void increaseItemsInCartCount(int count) {
        itemsInCartCount += count;
    }

    public void setBadge() {
        badge.setText(String.valueOf(itemsInCartCount));
    }
}
