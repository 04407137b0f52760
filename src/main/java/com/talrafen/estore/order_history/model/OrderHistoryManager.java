/*
 * Keeps one lazily created, app-wide store of the last loaded order list together with a Picasso
 * instance built from the application context. loadFolders makes a new data source on each call
 * and, on success, stores the list in the shared OrderHistory before handing it to the caller.
 * destroyGallery drops the instance, so the next getInstance starts with an empty list.
 */
package com.talrafen.estore.order_history.model;

import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.order_history.api.OrderHistoryDataSource;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderHistoryManager {

    private OrderHistory mOrderHistory = new OrderHistory();
    private static OrderHistoryManager ourInstance;
    private Picasso mPicasso;

    private OrderHistoryDataSource dataSource;

    public static OrderHistoryManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new OrderHistoryManager();
        }

        return ourInstance;
    }

    /**
     * Only the static reference is cleared; code still holding the old instance keeps using it and
     * its list.
     */
    public static void destroyGallery(){
        ourInstance = null;
    }

    private OrderHistoryManager() {
        mPicasso = Picasso.with(EstoreApplication.getEstoreApplicationContext());
    }


    public OrderHistory getGallery(){
        return mOrderHistory;
    }


    public void loadFolders(int pageSize, int offset, final FoldersLoadedListener loadedListener){

        dataSource = new OrderHistoryDataSource(EstoreApplication.getEstoreApplicationContext().getApplicationContext());

        dataSource.loadFolders(pageSize, offset, new FoldersLoadedListener() {


            @Override
            public void onLoaded(List<OrderHistoryItem> folders) {
                // Stored first so code reacting to the callback can already read the list by
                // position from the manager.
                mOrderHistory.setFolders(folders);
                loadedListener.onLoaded(folders);
            }

            @Override
            public void onError(String msg) {
                loadedListener.onError(msg);
            }
        });
    }

    public Picasso getPicassoDownloader(){
        return mPicasso;
    }

    public interface FoldersLoadedListener {

        void onLoaded(List<OrderHistoryItem> folders);

        void onError(String msg);
    }

    public interface FolderImageListLoadedListener {

        void onLoaded(List<OrderHistoryImage> images);

        void onError(String msg);
    }

}
