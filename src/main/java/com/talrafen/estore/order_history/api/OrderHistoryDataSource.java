/*
 * Loads a user's order history from the mobile backend and hands it to an OrderHistoryManager
 * listener. The Retrofit adapter and the API proxy are created lazily on first use and then
 * reused, with the endpoint read from the context's mobile_url string. loadFolders builds the
 * request from the main activity's token and the UserManager ids. It then turns each returned
 * order into an OrderHistoryItem, and reports failed calls and incomplete bodies through the same
 * listener's onError.
 */
package com.talrafen.estore.order_history.api;

import android.content.Context;
import android.util.Log;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.api.model.OHReqData;
import com.talrafen.estore.order_history.api.model.OrderHistoryListRequest;
import com.talrafen.estore.order_history.api.model.OrderHistoryOrderList;
import com.talrafen.estore.order_history.api.model.OrderHistoryResponse;
import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderHistoryDataSource {
    public final String TAG = OrderHistoryDataSource.class.getSimpleName();
    private RestAdapter restAdapter;
    private OrderHistoryApi api;

    /**
     * Used only to read the endpoint string when the adapter is first built.
     */
    private Context context;


    public OrderHistoryDataSource(Context context) {
        this.context = context;
    }

    /**
     * The first call also builds the adapter through getRestAdapter; later calls return the cached
     * proxy.
     */
    private OrderHistoryApi getApi() {

        if (api == null) {
            api = getRestAdapter().create(OrderHistoryApi.class);
        }
        return api;
    }

    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            // Request bodies carry the session token, so they are not logged
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setEndpoint(context.getString(R.string.mobile_url))
                    .build();
        }

        return restAdapter;
    }


    /**
     * Sends one request, then reports through the listener with either onLoaded carrying the list
     * or onError carrying a message.
     */
    public void loadFolders(int qty,
                            int skip,
                            final OrderHistoryManager.FoldersLoadedListener listener) {
        OrderHistoryListRequest request = new OrderHistoryListRequest();
        // The token comes from the activity held by EstoreApplication, so that activity must be
        // available when this runs.
        request.setToken(getMainActivity().getToken());
        request.setData(new OHReqData(UserManager.getInstance().getApplicationId(), UserManager.getInstance().getUserId()));

        getApi().loadGalleryList(request, new Callback<OrderHistoryResponse>() {
            @Override
            public void success(OrderHistoryResponse orderHistoryResponse,
                                Response client) {


                List<OrderHistoryItem> folders = new ArrayList<OrderHistoryItem>();
                // A null body gives the fixed message ERROR instead of a list.
                if (orderHistoryResponse == null) {
                    listener.onError("ERROR");
                    return;
                }

                try {
                    // Orders keep their response order, one OrderHistoryItem per order; an empty
                    // orders list leads to onLoaded with an empty list.
                    for (OrderHistoryOrderList obj : orderHistoryResponse.getData().getOrders()) {
                        OrderHistoryItem orderHistoryItem = new OrderHistoryItem(obj);
                        folders.add(orderHistoryItem);
                    }
                    listener.onLoaded(folders);
                } catch (NullPointerException e) {
                    // A body without its data or orders is reported as an error too.
                    listener.onError("ERROR");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Hands Retrofit's message for a network, HTTP or conversion failure to the
                // listener, then logs it.
                listener.onError(error.getMessage());
                Log.e(TAG, "ErrorMessage = " + error.getMessage());
            }
        });


    }


    /**
     * Reads the activity from the application's static accessor on each call.
     */
    public MainActivity getMainActivity() {
        return EstoreApplication.getMainActivity();
    }

    /**
     * Pairs callbacks for folder and image lists; loadFolders reports through
     * OrderHistoryManager.FoldersLoadedListener instead.
     */
    public static interface GalleryDataSourceListener {
        void onFolderListLoaded(List<OrderHistoryItem> folders);

        void onImageListLoaded(List<OrderHistoryImage> images);
    }

}
