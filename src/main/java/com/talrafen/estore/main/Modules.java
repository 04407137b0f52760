/*
 * Defines the string keys that name the app's modules and builds the fixed lists used to show
 * them: drawer entries, icon menu entries, one constant cart drawer entry and the keys of
 * additional modules. Each list method creates a new ArrayList on every call, so a change one
 * caller makes to its list does not reach other callers. The drawer and menu lists keep a fixed
 * order. The lookup by key rebuilds a single menu entry with its selector icon and returns null
 * for keys it does not cover.
 */
package com.talrafen.estore.main;

import android.content.res.Resources;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.main.model.DrawerItemDto;
import com.talrafen.estore.main.model.MenuItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared abstract, which prevents direct instantiation; every member is static, so callers use
 * the class name alone.
 */
public abstract class Modules {


    public static final String PLATFORM = "android";
    public static final String PLATFORM_NULL = null;
    /**
     * Keys from here on are matched as exact, case-sensitive strings by the switch in
     * getMenuItemDtoByModuleProgramName, so changing a value changes which case it reaches.
     */
    public static final String CATALOGUE = "catalogue";
    public static final String SERVICES = "services";
    public static final String PROMO = "promo";
    public static final String BANNER = "banners";
    public static final String LOYALTY = "loyalty";
    public static final String REGISTRATION = "registration";
    public static final String VIDEOS = "videos";
    public static final String LOYALTY_SYSTEM = "loyaltysystem";
    public static final String CALLBACK = "callback";
    public static final String GALLERY = "gallery";
    public static final String CALENDAR = "calendar";
    public static final String CONTACTS = "contacts";
    public static final String INFO = "info";
    /**
     * The key is basket; getConstantDrawerItems uses it for its single entry.
     */
    public static final String CART = "basket";
    public static final String ORDER_HISTORY = "orders";
    /**
     * Has the same value as REGISTRATION, so the two constants compare equal and a lookup with
     * either one reaches the PROFILE case.
     */
    public static final String PROFILE = "registration";
    public static final String FAVORITES = "favorites";
    public static final String RECENT = "recent";
    public static final String RECOMMENDED = "recommended";
    public static final String BESTSELLERS = "hits";
    public static final String FRAME = "frame";
    public static final String FAST_CALL = "clicktocall";
    public static final String MAIN_PAGE = "main";
    public static final String EMAIL = "email";


    /**
     * Builds fourteen drawer entries in display order, each with a null second argument; the order
     * of the add calls is the order of the returned list. GALLERY, FRAME and CALENDAR appear here
     * but not in the menu list.
     */
    public static List<DrawerItemDto> getOrderedDrawerItemList() {
        List<DrawerItemDto> itemList = new ArrayList<>();


        itemList.add(new DrawerItemDto(CATALOGUE, null));
        itemList.add(new DrawerItemDto(SERVICES, null));
        itemList.add(new DrawerItemDto(PROMO, null));
        itemList.add(new DrawerItemDto(LOYALTY, null));
        itemList.add(new DrawerItemDto(LOYALTY_SYSTEM, null));
        itemList.add(new DrawerItemDto(VIDEOS, null));
        itemList.add(new DrawerItemDto(INFO, null));
        itemList.add(new DrawerItemDto(CONTACTS, null));
        itemList.add(new DrawerItemDto(CALLBACK, null));
        itemList.add(new DrawerItemDto(PROFILE, null));
        itemList.add(new DrawerItemDto(GALLERY, null));
        itemList.add(new DrawerItemDto(FRAME, null));
        itemList.add(new DrawerItemDto(CALENDAR, null));
        itemList.add(new DrawerItemDto(ORDER_HISTORY, null));

        return itemList;
    }

    /**
     * Returns twelve menu entries, each pairing a selector drawable with a module key and a null
     * middle argument; MenuItemDto goes into a List of RwItem, so it is used as an RwItem here.
     * Unlike the drawer list, it includes FAST_CALL and leaves out GALLERY, FRAME and CALENDAR.
     */
    public static List<RwItem> getOrderedMenuItemList(Resources res) {
        List<RwItem> itemList = new ArrayList<>();



        itemList.add(new MenuItemDto(R.drawable.ic_catalogue_selector, null, CATALOGUE));
        itemList.add(new MenuItemDto(R.drawable.ic_services_selector, null, SERVICES));
        itemList.add(new MenuItemDto(R.drawable.ic_promos_selector, null, PROMO));
        itemList.add(new MenuItemDto(R.drawable.ic_loyalty_selector, null, LOYALTY));
        itemList.add(new MenuItemDto(R.drawable.ic_loyalty_system_selector, null, LOYALTY_SYSTEM));
        itemList.add(new MenuItemDto(R.drawable.ic_video_selector, null, VIDEOS));
        itemList.add(new MenuItemDto(R.drawable.ic_information_selector, null, INFO));
        itemList.add(new MenuItemDto(R.drawable.ic_contacts_selector, null, CONTACTS));
        itemList.add(new MenuItemDto(R.drawable.ic_callback_selector, null, CALLBACK));
        itemList.add(new MenuItemDto(R.drawable.ic_profile_selector, null, PROFILE));

        itemList.add(new MenuItemDto(R.drawable.ic_click_to_call_selector, null, FAST_CALL));
        itemList.add(new MenuItemDto(R.drawable.ic_click_to_call_selector, null, ORDER_HISTORY));

        return itemList;
    }

    /**
     * Maps a module key to a newly built menu entry. A key with no case, such as basket, recent or
     * hits, gives null, and a null key throws NullPointerException because a switch on a String
     * calls hashCode on it.
     */
    public static MenuItemDto getMenuItemDtoByModuleProgramName(String moduleProgramName) {
        MenuItemDto item;
        switch (moduleProgramName) {
            case CONTACTS:
                item = new MenuItemDto(R.drawable.ic_contacts_selector, null, CONTACTS);
                break;
            case CATALOGUE:
                item = new MenuItemDto(R.drawable.ic_catalogue_selector, null, CATALOGUE);
                break;
            case VIDEOS:
                item = new MenuItemDto(R.drawable.ic_video_selector, null, VIDEOS);
                break;
            case INFO:
                item = new MenuItemDto(R.drawable.ic_information_selector, null, INFO);
                break;
            case SERVICES:
                item = new MenuItemDto(R.drawable.ic_services_selector, null, SERVICES);
                break;
            case PROMO:
                item = new MenuItemDto(R.drawable.ic_promos_selector, null, PROMO);
                break;
            case CALLBACK:
                item = new MenuItemDto(R.drawable.ic_callback_selector, null, CALLBACK);
                break;
            case PROFILE:
                item = new MenuItemDto(R.drawable.ic_profile_selector, null, PROFILE);
                break;
            case LOYALTY:
                item = new MenuItemDto(R.drawable.ic_loyalty_selector, null, LOYALTY);
                break;
            case LOYALTY_SYSTEM:
                item = new MenuItemDto(R.drawable.ic_loyalty_system_selector, null, LOYALTY_SYSTEM);
                break;
            case FAST_CALL:
                item = new MenuItemDto(R.drawable.ic_click_to_call_selector, null, FAST_CALL);
                break;
            case GALLERY:
                item = new MenuItemDto(R.drawable.ic_gallery_selector, null, GALLERY);
                break;
            case FRAME:
                item = new MenuItemDto(R.drawable.ic_frame_selector, null, FRAME);
                break;
            case CALENDAR:
                item = new MenuItemDto(R.drawable.ic_calendar_selector, null, CALENDAR);
                break;
            case ORDER_HISTORY:
                item = new MenuItemDto(R.drawable.ic_calendar_selector, null, ORDER_HISTORY);
                break;
            // Any key without a case ends here, so callers must check the result for null before
            // using it.
            default:
                item = null;
        }
        return item;
    }


    /**
     * Returns a one-element list holding the cart entry, with basketTitle as its second argument.
     */
    public static List<DrawerItemDto> getConstantDrawerItems(String basketTitle, String profileTitle) {
        List<DrawerItemDto> itemList = new ArrayList<>();
        itemList.add(
                new DrawerItemDto(CART,
                        basketTitle
                ));
        return itemList;
    }

    /**
     * Lists recent, recommended and hits in that order; none of these has a case in the key
     * lookup, so getMenuItemDtoByModuleProgramName returns null for each of them.
     */
    public static List<String> getAdditionalModules() {
        List<String> itemList = new ArrayList<>();
        itemList.add(RECENT);
        itemList.add(RECOMMENDED);
        itemList.add(BESTSELLERS);

        return itemList;
    }
}
