/*
 * Presenter operations the order history screen calls: load the orders, and fetch one by index.
 */
package com.talrafen.estore.order_history.presenter;

import com.talrafen.estore.order_history.model.OrderHistoryItem;

public interface OrderHistoryPresenterContract {

    public void loadFolders();

    public OrderHistoryItem getFolder(int folderId);
}
