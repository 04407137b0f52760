/*
 * Acts as the view side of OrderHistoryPresenter for the order list. The presenter is made in
 * onCreate, and onCreateView builds the list and asks the presenter to load orders. Results come
 * back through the OrderHistoryView callbacks: setOrderHistoryFolders fills the adapter and
 * showMessage shows a toast. The adapter reports taps through folderListListener with the order's
 * id. Each tap builds a new details fragment with its own presenter.
 */
package com.talrafen.estore.order_history.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.base.ActivityUtil;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;
import com.talrafen.estore.order_history.ui.adapters.OrderHistoryFoldersListAdapter;
import com.talrafen.estore.order_history.ui.adapters.listeners.OrderHistoryFolderListListener;
import com.talrafen.estore.order_history.view.OrderHistoryView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lists the user's past orders; tapping one opens FragmentOrderHistoryDetails in the container
 * that holds this list.
 */
public class FragmentOrderHistory extends Fragment implements OrderHistoryView {

    public static final String TAG = FragmentOrderHistory.class.getSimpleName();

    private RecyclerView galleryFoldersRV;

    private OrderHistoryFoldersListAdapter adapter;
    private OrderHistoryPresenter presenter;

    /**
     * Receives the tapped order's id and stores it in the new details fragment's arguments under
     * FOLDER_ID_BUNDLE_KEY. The details screen reads that key to find the order in
     * OrderHistoryManager, and uses 0 when the key is missing.
     */
    OrderHistoryFolderListListener folderListListener = new OrderHistoryFolderListListener() {
        @Override
        public void onFolderClick(int idOnJson) {
            Bundle folderBundle = new Bundle();
            folderBundle.putInt(FragmentOrderHistoryDetails.FOLDER_ID_BUNDLE_KEY, idOnJson);
            FragmentOrderHistoryDetails folderFragment = new FragmentOrderHistoryDetails();
            folderFragment.setArguments(folderBundle);
            // Each details fragment gets its own new presenter, set before the transaction so it
            // is already in place when that fragment starts.
            folderFragment.setPresenter(new OrderHistoryPresenter(folderFragment));
            // getId() is the id of the container view this fragment sits in, so the details screen
            // replaces the list inside that same container.
            ActivityUtil.replaceFragmentOnActivity(getFragmentManager(),
                    folderFragment, getId(), FragmentOrderHistoryDetails.TAG);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made once per fragment instance, not once per view, so it outlives view
        // rebuilds; setPresenter can swap it for another.
        presenter = new OrderHistoryPresenter(this);
        // Reports a page view under the name "orders" each time the fragment is created.
        MoAnalytics.viewPage("orders");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);

        galleryFoldersRV = (RecyclerView) view.findViewById(R.id.order_history_rec_view);
        // The adapter needs the running MainActivity, also where another activity hosts this list.
        adapter = new OrderHistoryFoldersListAdapter(folderListListener, EstoreApplication.getMainActivity());
        galleryFoldersRV.setAdapter(adapter);
        // The layout manager takes its context from container, so the fragment must be placed in a
        // container view.
        galleryFoldersRV.setLayoutManager(new LinearLayoutManager(container.getContext()));

        // Orders are requested only when a non-null, non-empty user id exists; otherwise the list
        // stays empty.
        if(UserManager.getInstance().getUserId() != null && !UserManager.getInstance().getUserId().equals(""))
            presenter.loadFolders();
        return view;
    }

    @Override
    public void setOrderHistoryImages(List<OrderHistoryImage> images) {

    }

    @Override
    public void setOrderHistoryFolders(List<OrderHistoryItem> folders) {
        // Each delivered list replaces what the adapter shows.
        adapter.setFolders(folders);
    }

    @Override
    public void setPresenter(OrderHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        Activity activity = getActivity();
        // The message may arrive after the fragment has left its activity; in that case
        // getActivity() returns null and no toast is shown.
        if(activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void AddToCard(CatalogueProduct product) {
        AppDataManager.getInstance().cacheCatalogueProduct(product).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(getContext(),getContext().getString(R.string.product_successfully_added),Toast.LENGTH_SHORT).show();
                    MainActivity.increaseItemsInCartCount(1);
                    ((MainActivity)getActivity()).setBadge();


                }else{

                    Toast.makeText(getContext(),getContext().getString(R.string.failed_loading_data),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
