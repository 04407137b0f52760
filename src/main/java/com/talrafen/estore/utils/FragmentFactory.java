/*
 * Turns screen names from Fragments into new fragment instances and swaps them into the activity's
 * main fragment container through the support FragmentManager. Each navigation call goes through
 * getFragment, which gives the main page for any unknown name, then adds or replaces the fragment.
 * The name is used as the fragment tag and, when requested, as the back stack entry name. The back
 * stack helpers pop the newest entry or all entries. isBackStackTop and replaceIfNotVisible read
 * those names and tags back to decide what is on screen. All state lives in the activity's
 * FragmentManager, and the class keeps none of its own.
 */
package com.talrafen.estore.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.UserProfileFragment;
import com.talrafen.estore.calendar.view.CalendarCompleteFragment;
import com.talrafen.estore.calendar.view.CalendarFragment;
import com.talrafen.estore.calendar.view.CalendarOrderFragment;
import com.talrafen.estore.callback.CallbackFragment;
import com.talrafen.estore.cart.CartFragment;
import com.talrafen.estore.cart.CheckoutFragment;
import com.talrafen.estore.catalogue.CategoriesFragment;
import com.talrafen.estore.catalogue.ProductCardFragment;
import com.talrafen.estore.catalogue.ProductsFragment;
import com.talrafen.estore.catalogue.SearchFragment;
import com.talrafen.estore.contacts.ContactsFragment;
import com.talrafen.estore.error.ConnectionErrorFragment;
import com.talrafen.estore.favorites.FavoritesEmptyFragment;
import com.talrafen.estore.favorites.FavoritesFragment;
import com.talrafen.estore.gallery.ui.fragments.FragmentGalleryFoldersList;
import com.talrafen.estore.info.InfoFragment;
import com.talrafen.estore.loyalty.LoyaltyFragment;
import com.talrafen.estore.loyalty.LoyaltyItemFragment;
import com.talrafen.estore.loyalty.LoyaltyPrizeFragment;
import com.talrafen.estore.loyalty_system.screen_bonus_history.view.BonusHistoryMainFragment;
import com.talrafen.estore.loyalty_system.screen_client_card.view.OrderEnterFragment;
import com.talrafen.estore.loyalty_system.screen_client_card.view.QrCodeFragment;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.view.ConfirmGiftOrderFragment;
import com.talrafen.estore.loyalty_system.screen_gifts.view.LoyaltySystemGiftsFragment;
import com.talrafen.estore.loyalty_system.screen_main_loyalty_system.view.LoyaltySystemModuleFragment;
import com.talrafen.estore.loyalty_system.screen_promocodes.view.PromoCodesFragment;
import com.talrafen.estore.main.MainPageFragment;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistory;
import com.talrafen.estore.promo.PromoFragment;
import com.talrafen.estore.promo.PromoItemFragment;
import com.talrafen.estore.promocode_share.PromocodeShareFragment;
import com.talrafen.estore.services.ServiceItemFragment;
import com.talrafen.estore.services.ServicesFragment;
import com.talrafen.estore.url_frame.FrameFragment;
import com.talrafen.estore.video.VideoFragment;

import static android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;
import static com.talrafen.estore.utils.Fragments.*;

public class FragmentFactory {

    /**
     * Adds a new fragment over whatever the container already holds, with no animation and no back
     * stack entry, tagged with the name exactly as given. An unknown name still gives a main page
     * tagged with that unknown name. It uses plain commit, so a call after the activity has saved
     * its state throws IllegalStateException.
     */
    public static void addFragment(String fragmentName, @NonNull FragmentActivity activity, Bundle args) {
        FragmentManager fragmentManager = getFragmentManager(activity);
        Fragment fragment = getFragment(fragmentName, args, fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction
                .add(R.id.main_fragment_container,
                        fragment,
                        fragmentName
                ).commit();
    }

    /**
     * Pops only the newest back stack entry, synchronously, so the previous screen is restored
     * before the method returns. With an empty back stack nothing happens, and fragments from
     * addFragment have no entry, so this does not remove them.
     */
    public static void removeCurrentFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = getFragmentManager(activity);
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backStackEntry = getFragmentManager(activity).getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            fragmentManager.popBackStackImmediate(backStackEntry.getId(), POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Same as the four-argument form, with the transaction always recorded on the back stack.
     */
    public static void replaceFragment(String fragmentName,
                                       @NonNull FragmentActivity activity,
                                       Bundle args) {
        replaceFragment(fragmentName, activity, args, true);
    }

    /**
     * Builds a fresh fragment and replaces everything in the main container with it. When
     * addToBackStack is true, it records the transaction under the same name as the tag, so back
     * navigation and isBackStackTop can find it. Example: replaceFragment("foo", a, null, false)
     * builds a MainPageFragment, tags it "main" and adds no entry.
     */
    public static void replaceFragment(String fragmentName, @NonNull FragmentActivity activity, Bundle args, boolean addToBackStack) {
        FragmentManager fragmentManager = getFragmentManager(activity);

        Fragment fragment = getFragment(fragmentName, args, fragmentManager);

        //the main page is always tagged as MAIN, also when it stands in for an unknown name
        if (isMainFragment(fragment)) fragmentName = MAIN;
        // The four animations are, in order, enter and exit for this transaction, then enter and
        // exit used when it is later popped from the back stack.
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_in_to_left, R.anim.fragment_slide_out_to_left, R.anim.fragment_slide_in_to_right, R.anim.fragment_slide_out_to_right);
        transaction.replace(R.id.main_fragment_container, fragment, fragmentName);
        if (addToBackStack) transaction.addToBackStack(fragmentName);
        // commitAllowingStateLoss lets navigation run even after the activity has saved its state,
        // but then the change may be missing when the activity is restored. The commit is
        // asynchronous, so the new fragment is not yet attached when this returns.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pushes the error screen as a new back stack entry, so pressing back returns to the screen
     * shown before it.
     */
    public static void showInternetConnectionErrorFragment(FragmentActivity activity) {
        FragmentFactory.replaceFragment(CONNECTION_ERROR, activity, null, true);
    }


    /**
     * Compares the name with the newest back stack entry's name, which replaceFragment sets to the
     * tag, and returns false on an empty stack. A screen reached through an unknown name is
     * recorded as MAIN, so asking for the unknown name gives false.
     */
    public static boolean isBackStackTop(FragmentActivity activity, String fragment) {
        int count = getFragmentManager(activity).getBackStackEntryCount();
        FragmentManager.BackStackEntry topEntry = null;
        if (count > 0)
            topEntry = getFragmentManager(activity).getBackStackEntryAt(count - 1);
        return topEntry != null && topEntry.getName().equals(fragment);
    }

    /**
     * Compares exact class names rather than using instanceof, so a subclass of MainPageFragment
     * does not count as the main page.
     */
    private static boolean isMainFragment(Fragment fragment) {
        return MainPageFragment.class.getName().equals(fragment.getClass().getName());
    }

    /**
     * Navigates only when no fragment carries this tag or the tagged one is not visible, so the
     * screen already shown is not stacked again. Because replaceFragment tags unknown names as
     * MAIN, a lookup with an unknown name such as "foo" finds nothing and always navigates.
     */
    public static void replaceIfNotVisible(String fragmentName,
                                           @NonNull FragmentActivity activity,
                                           Bundle args,
                                           boolean updateBackStack) {
        FragmentManager manager = getFragmentManager(activity);
        Fragment fragment = manager.findFragmentByTag(fragmentName);
        if (fragment == null || !fragment.isVisible()) {
            // With updateBackStack, the stack is emptied first and the new screen becomes its only
            // entry; otherwise the new screen is pushed on top of the existing entries.
            if (updateBackStack) replaceAndUpdateBackStack(fragmentName, activity, args);
            else replaceFragment(fragmentName, activity, args);
        }
    }

    /**
     * Clears every entry before pushing, so a single back press from the new screen returns to
     * what was shown before the first entry was ever added.
     */
    public static void replaceAndUpdateBackStack(String fragmentName,
                                                 @NonNull FragmentActivity activity,
                                                 Bundle args) {
        clearBackStack(activity);
        replaceFragment(fragmentName, activity, args);
    }

    /**
     * Restores what the container held before any back stack entry, meaning fragments committed
     * without addToBackStack, such as ones from addFragment.
     */
    public static void showRoot(@NonNull FragmentActivity activity) {
        clearBackStack(activity);
    }

    /**
     * Pops the oldest entry with POP_BACK_STACK_INCLUSIVE, which also pops every entry above it,
     * so the whole stack empties before the method returns. Example: the entries main, cart,
     * checkout are all reversed, leaving what was in the container before main was pushed.
     */
    private static void clearBackStack(FragmentActivity activity) {
        FragmentManager fragmentManager = getFragmentManager(activity);
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backStackEntry = getFragmentManager(activity).getBackStackEntryAt(0);
            fragmentManager.popBackStackImmediate(backStackEntry.getId(), POP_BACK_STACK_INCLUSIVE);
        }
    }


    /**
     * Every call makes a new instance, so nothing carries over from a screen shown earlier.
     */
    private static Fragment getFragment(String fragmentName, Bundle args, FragmentManager fragmentManager) {
        Fragment fragment;
        // The String switch matches the exact constant value, case included. For example, "Main"
        // or "catalog" falls to default, and a null name throws NullPointerException.
        switch (fragmentName) {
            case MAIN:
                fragment = new MainPageFragment();
                break;
            case CATEGORIES:
                fragment = new CategoriesFragment();
                break;
            case SERVICES:
                fragment = new ServicesFragment();
                break;
            case INFO:
                fragment = new InfoFragment();
                break;
            case PROMO:
                fragment = new PromoFragment();
                break;
            case CONTACTS:
                fragment = new ContactsFragment();
                break;
            case CALLBACK:
                fragment = new CallbackFragment();
                break;

            case PROMO_ITEM:
                fragment = new PromoItemFragment();
                break;
            case SERVICE_ITEM:
                fragment = new ServiceItemFragment();
                break;
            case PRODUCT_CARD:
                fragment = new ProductCardFragment();
                break;
            case CART:
                fragment = new CartFragment();
                break;
            case PRODUCTS:
                fragment = new ProductsFragment();
                break;
            case VIDEO:
                fragment = new VideoFragment();
                break;
            case CHECKOUT:
                fragment = new CheckoutFragment();
                break;
            case FAVORITES:
                fragment = new FavoritesFragment();
                break;
            case Fragments.LOYALTY:
                fragment = new LoyaltyFragment();
                break;
            case Fragments.LOYALTY_SYSTEM:
                fragment = new LoyaltySystemModuleFragment();
                break;
            case Fragments.LOYALTY_ITEM:
                fragment = new LoyaltyItemFragment();
                break;
            case Fragments.LOYALTY_PRIZE:
                fragment = new LoyaltyPrizeFragment();
                break;
            case Fragments.CONNECTION_ERROR:
                fragment = new ConnectionErrorFragment();
                break;
            case Fragments.PROFILE:
                fragment = new UserProfileFragment();
                break;
            case Fragments.SEARCH:
                fragment = new SearchFragment();
                break;
            case EMPTY_FAVORITES:
                fragment = new FavoritesEmptyFragment();
                break;
            case GALLERY: {
                fragment = new FragmentGalleryFoldersList();
                break;
            }

            case Fragments.LOYALTY_SYSTEM_GIFTS:
                fragment = new LoyaltySystemGiftsFragment();
                break;
            case Fragments.LOYALTY_SYSTEM_HISTORY_MAIN:
                fragment = new BonusHistoryMainFragment();
                break;
            case Fragments.LOYALTY_SYSTEM_ORDER_ENTER:
                fragment = new OrderEnterFragment();
                break;
            case Fragments.LOYALTY_SYSTEM_QR_CODE:
                fragment = new QrCodeFragment();
                break;
            case Fragments.LOYALTY_SYSTEM_PROMOCODES:
                fragment = new PromoCodesFragment();
                break;
            case Fragments.LOYALTY_SYSTEM_CONFIRMATION:
                fragment = new ConfirmGiftOrderFragment();
                break;
            case SHARE_URL: {
                fragment = new PromocodeShareFragment();
                break;
            }
            case FRAME: {
                fragment = new FrameFragment();
                break;
            }
            case Fragments.CALENDAR: {
                fragment = new CalendarFragment();
                break;
            }
            case Fragments.CALENDAR_ORDER: {
                fragment = new CalendarOrderFragment();
                break;
            }
            case Fragments.CALENDAR_COMPLETE: {
                fragment = new CalendarCompleteFragment();
                break;
            }

            case Fragments.ORDER_HISTORY: {
                fragment = new FragmentOrderHistory();
                break;
            }
            // Unknown names fall back to the main page; callers can check a name first with
            // isFragmentExist.
            default:
                fragment = new MainPageFragment();
                break;
        }
        // Arguments are set only when given, so a fragment reading getArguments() sees null when
        // args was null.
        if (args != null) fragment.setArguments(args);
        return fragment;
    }

    private static FragmentManager getFragmentManager(@NonNull FragmentActivity activity) {
        return activity.getSupportFragmentManager();
    }

    /**
     * Returns true for exactly the names that getFragment maps to their own fragment, matching its
     * switch case for case, so callers can turn away names that would quietly become the main
     * page. When a screen is added, both switches must change together. A null name throws
     * NullPointerException.
     */
    public static boolean isFragmentExist(String fragmentName) {
        switch (fragmentName) {
            case MAIN:
            case CATEGORIES:
            case SERVICES:
            case INFO:
            case PROMO:
            case CONTACTS:
            case CALLBACK:
            case PROMO_ITEM:
            case SERVICE_ITEM:
            case PRODUCT_CARD:
            case CART:
            case PRODUCTS:
            case Fragments.FRAME:
            case Fragments.CALENDAR:
            case Fragments.CALENDAR_ORDER:
            case Fragments.CALENDAR_COMPLETE:
            case SHARE_URL:
            case VIDEO:
            case CHECKOUT:
            case FAVORITES:
            case Fragments.LOYALTY:
            case Fragments.LOYALTY_SYSTEM:
            case Fragments.LOYALTY_ITEM:
            case Fragments.LOYALTY_PRIZE:
            case Fragments.CONNECTION_ERROR:
            case Fragments.PROFILE:
            case Fragments.SEARCH:
            case Fragments.EMPTY_FAVORITES:
            case Fragments.GALLERY:

            case Fragments.LOYALTY_SYSTEM_GIFTS:
            case Fragments.LOYALTY_SYSTEM_HISTORY_MAIN:
            case Fragments.LOYALTY_SYSTEM_ORDER_ENTER:
            case Fragments.LOYALTY_SYSTEM_QR_CODE:
            case Fragments.LOYALTY_SYSTEM_PROMOCODES:
            case Fragments.LOYALTY_SYSTEM_CONFIRMATION:
            case Fragments.ORDER_HISTORY:
                return true;
            default:
                return false;
        }
    }
}
