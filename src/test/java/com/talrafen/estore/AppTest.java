package com.talrafen.estore;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: a signed-in start, the stand-in shop server, and waiting on the main
 * looper for what the app does in the background.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The position of the order history entry in the main page's menu. */
    private static final int ORDERS_MENU_ENTRY = 11;

    private ShopServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** The stand-in shop server of stubs/server with its data file, at the port that mobile_url names. */
    protected void startServer() throws IOException {
        server = new ShopServer("stubs/server/shop.json", serverPort());
    }

    /** The port that mobile_url names. */
    protected static int serverPort() {
        return Uri.parse(EstoreApplication.getEstoreApplicationContext().getString(R.string.mobile_url)).getPort();
    }

    protected static MainActivity startSignedIn(String token, String userId) {
        UserManager.getInstance().setToken(token);
        UserManager.getInstance().setUserId(userId);
        return startMain();
    }

    /** Signs in through the login form, at the server, then starts MainActivity as the form does. */
    protected static MainActivity signInAtServer(String phone, String password) throws Exception {
        UserManager.getInstance().setToken(null);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        idle();
        ((EditText) auth.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) auth.findViewById(R.id.login_password)).setText(password);
        auth.findViewById(R.id.login_submit).performClick();
        waitFor(auth::isFinishing);
        return startMain();
    }

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(5);
            idle();
        }
    }

    /** Lays the list out and gives its row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out and taps its row at position. */
    protected static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** The screen that main_fragment_container shows. */
    protected static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** Taps the main page's order history entry and gives the order list. */
    protected static RecyclerView openOrders(MainActivity activity) {
        tapRow(listOf(shown(activity)), ORDERS_MENU_ENTRY);
        return listOf(shown(activity));
    }

    /** The list that is the fragment's whole view. */
    protected static RecyclerView listOf(Fragment fragment) {
        return (RecyclerView) fragment.getView();
    }
}
