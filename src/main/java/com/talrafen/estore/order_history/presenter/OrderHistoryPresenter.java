/*
 * Links an order history view to the shared OrderHistoryManager. Loaded orders or an error text go
 * to the view, and single orders are read back from the manager's list.
 */
package com.talrafen.estore.order_history.presenter;

import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.view.OrderHistoryView;

import java.util.List;

public class OrderHistoryPresenter implements OrderHistoryPresenterContract {

    OrderHistoryView view;

    public OrderHistoryPresenter(OrderHistoryView view) {
        this.view = view;
    }

    @Override
    public void loadFolders() {
        // Integer.MAX_VALUE as the page size with offset 0 asks for all orders in one page.
        OrderHistoryManager.getInstance().loadFolders(Integer.MAX_VALUE, 0, new OrderHistoryManager.FoldersLoadedListener() {
            @Override
            public void onLoaded(List<OrderHistoryItem> folders) {
                view.setOrderHistoryFolders(folders);
            }

            @Override
            public void onError(String msg) {
                view.showMessage("ERROR!!! " + msg);
            }
        });
    }

    @Override
    public OrderHistoryItem getFolder(int folderId) {

        OrderHistoryItem folder = null;

        // Both bounds are checked, so -1 or an index equal to the size gives null; with three
        // orders, only 0 to 2 return an order.
        if (folderId >= 0 && folderId < OrderHistoryManager.getInstance().getGallery().getGalleryFolders().size()) {
            folder = OrderHistoryManager.getInstance().getGallery().getGalleryFolder(folderId);
        }

        return folder;
    }


}
