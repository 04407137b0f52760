/*
 * Covers MainActivity's start routing, its main page menu and badge, FragmentFactory's back stack
 * handling, and the Modules tables that map program names to menu and drawer items.
 */
package com.talrafen.estore.main;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrafen.estore.AppTest;
import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.model.DrawerItemDto;
import com.talrafen.estore.main.model.MenuItemDto;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistory;
import com.talrafen.estore.utils.FragmentFactory;
import com.talrafen.estore.utils.Fragments;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void withoutTokenStartLeadsToSignIn() {
        UserManager.getInstance().setToken(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Robolectric records started intents rather than launching them, so the sign-in screen is
        // read from the next one and the activity must be finishing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInStartShowsMainPageMenuAndBadge() {
        MainActivity activity = startSignedIn("token", null);

        MainPageFragment page = (MainPageFragment) activity.getSupportFragmentManager().findFragmentByTag(Fragments.MAIN);
        RecyclerView menu = listOf(page);
        // View holders exist only for laid-out rows, so the menu is laid out 5000 pixels tall to
        // bind all twelve; otherwise findViewHolderForAdapterPosition could give null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 5000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) menu.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        assertEquals(Arrays.asList("catalogue", "services", "promo", "loyalty", "loyaltysystem", "videos", "info",
                "contacts", "callback", "registration", "clicktocall", "orders"), shown);
        // Only checks that the badge shows digits; any count passes.
        assertTrue(((TextView) activity.findViewById(R.id.cart_badge)).getText().toString().matches("\\d+"));
    }

    @Test
    public void menuTapOpensModuleOnBackStackAndBackReturns() {
        MainActivity activity = startSignedIn("token", null);
        FragmentManager fragments = activity.getSupportFragmentManager();

        // Index 11 is "orders", the last of the twelve rows listed in the test above.
        tapRow(listOf(fragments.findFragmentByTag(Fragments.MAIN)), 11);
        assertTrue(fragments.findFragmentByTag(Fragments.ORDER_HISTORY) instanceof FragmentOrderHistory);
        assertTrue(FragmentFactory.isBackStackTop(activity, Fragments.ORDER_HISTORY));

        // Back pops the single entry, leaving an empty back stack with the main page in the
        // container.
        activity.onBackPressed();
        idle();
        assertEquals(0, fragments.getBackStackEntryCount());
        assertTrue(fragments.findFragmentById(R.id.main_fragment_container) instanceof MainPageFragment);
    }

    @Test
    public void unknownNameShowsMainPageTaggedMain() {
        MainActivity activity = startSignedIn("token", null);

        // "clicktocall" is a menu label, yet isFragmentExist reports no fragment for it, and
        // replaceFragment falls back to the main page tagged MAIN.
        FragmentFactory.replaceFragment("clicktocall", activity, null);
        idle();
        assertTrue(FragmentFactory.isBackStackTop(activity, Fragments.MAIN));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof MainPageFragment);
        assertFalse(FragmentFactory.isFragmentExist("clicktocall"));
    }

    @Test
    public void modulesResolveByProgramName() {
        // REGISTRATION resolves to the item whose program name is PROFILE.
        assertEquals(Modules.PROFILE, Modules.getMenuItemDtoByModuleProgramName(Modules.REGISTRATION).getProgramName());
        MenuItemDto orders = Modules.getMenuItemDtoByModuleProgramName(Modules.ORDER_HISTORY);
        assertEquals(R.drawable.ic_calendar_selector, orders.getIcon());
        for (String additional : Modules.getAdditionalModules()) {
            // Each additional module has no menu item.
            assertNull(Modules.getMenuItemDtoByModuleProgramName(additional));
        }
        // Of the two titles given, only the cart item is returned, titled with the first.
        List<DrawerItemDto> constant = Modules.getConstantDrawerItems("Cart", "Profile");
        assertEquals(1, constant.size());
        assertEquals(Modules.CART, constant.get(0).getProgramName());
        assertEquals("Cart", constant.get(0).getTitle());
        List<DrawerItemDto> drawer = Modules.getOrderedDrawerItemList();
        // Fourteen drawer entries, with order history last at index 13.
        assertEquals(14, drawer.size());
        assertEquals(Modules.ORDER_HISTORY, drawer.get(13).getProgramName());
    }
}
