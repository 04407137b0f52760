/*
 * Declares an empty public class that has no fields or methods.
 */
package com.talrafen.estore.order_history.utils;

public class FakeData {}
