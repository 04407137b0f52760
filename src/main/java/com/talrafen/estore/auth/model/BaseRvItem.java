package com.talrafen.estore.auth.model;

/**
 * An item of the registration form; its type chooses how RvRegAdapter shows it.
 */
public interface BaseRvItem {

    int getType();
}
