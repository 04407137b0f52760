/*
 * Holds the string names that identify each screen. FragmentFactory switches on them to build
 * fragments and reuses the same string as the fragment tag and the back stack entry name. As
 * compile-time constants they can serve as case labels, and each value must stay unique or those
 * switches would not compile. A value need not match its constant's name: PROFILE is
 * "registration" and CATEGORIES is "catalogue".
 */
package com.talrafen.estore.utils;

public interface Fragments {
    String MAIN = "main";
    String CATEGORIES = "catalogue";
    String SERVICES = "services";
    String INFO = "info";
    String PROMO = "promo";
    String CONTACTS = "contacts";
    String CALLBACK = "callback";
    String PROMO_ITEM = "promo_item";
    String SERVICE_ITEM = "service_item";
    String PRODUCT_CARD = "product_card";
    String CART = "cart";
    String PRODUCTS = "products";
    String VIDEO = "videos";
    String CHECKOUT = "checkout";
    String FAVORITES = "favorites";
    String LOYALTY = "loyalty";
    String LOYALTY_SYSTEM = "loyaltysystem";
    String LOYALTY_ITEM = "loyalty_item";
    String LOYALTY_PRIZE = "loyalty_prize";
    String CONNECTION_ERROR = "error";
    String PROFILE = "registration";
    String SEARCH = "search";
    String EMPTY_FAVORITES = "empty_favorites";
    String GALLERY = "gallery";

    String LOYALTY_SYSTEM_GIFTS = "loyaltySystemGiftsFragment";
    String LOYALTY_SYSTEM_HISTORY_MAIN = "BonusHistoryMainFragment";
    String LOYALTY_SYSTEM_ORDER_ENTER = "OrderEnterFragment";
    String LOYALTY_SYSTEM_QR_CODE = "QrCodeFragment";
    String LOYALTY_SYSTEM_PROMOCODES = "PromoCodesFragment";
    String LOYALTY_SYSTEM_CONFIRMATION = "ConfirmGiftOrderFragment";
    String SHARE_URL = "shareUrlFragment";
    String FRAME = "frame";
    String CALENDAR = "calendar";
    String CALENDAR_ORDER = "calendar_order";
    String CALENDAR_COMPLETE = "calendar_order_complete";
    String ORDER_HISTORY = "orders";
}
