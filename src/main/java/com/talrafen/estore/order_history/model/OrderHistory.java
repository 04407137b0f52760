/*
 * Holds the loaded order list, which setFolders replaces by reference rather than copying.
 */
package com.talrafen.estore.order_history.model;

import java.util.ArrayList;
import java.util.List;

public class OrderHistory {

    private List<OrderHistoryItem> folders = new ArrayList<>();

    public OrderHistory() {

    }

    public void setFolders (List<OrderHistoryItem> folders_list) {
        folders = folders_list;
    }

    public List<OrderHistoryItem> getGalleryFolders () {
        return folders;
    }

    /**
     * Positions at or past the end give null; a negative position goes to List.get, which throws.
     */
    public OrderHistoryItem getGalleryFolder (int position) {
        if (position >= folders.size()) {
            return null;
        } else {
            return folders.get(position);
        }

    }

}
