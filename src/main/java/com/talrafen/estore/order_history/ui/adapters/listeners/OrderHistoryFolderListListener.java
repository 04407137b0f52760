/*
 * Callback for a tap on an order row, carrying that order's id.
 */
package com.talrafen.estore.order_history.ui.adapters.listeners;

public interface OrderHistoryFolderListListener
{
    public void onFolderClick(int idOnJson);
}
