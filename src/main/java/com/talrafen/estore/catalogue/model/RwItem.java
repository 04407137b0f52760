package com.talrafen.estore.catalogue.model;

/**
 * An item that a list of the app shows.
 */
public interface RwItem {
}
