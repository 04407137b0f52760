/*
 * Defines the calls a view implements so that a presenter can attach itself, send it lists of
 * order history images and folders, and show a text message.
 */
package com.talrafen.estore.order_history.view;

import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;

import java.util.List;

public interface OrderHistoryView {
    void setPresenter(OrderHistoryPresenter presenter);
    void setOrderHistoryImages(List<OrderHistoryImage> images);
    void setOrderHistoryFolders(List<OrderHistoryItem> folders);
    void showMessage(String message);
}
