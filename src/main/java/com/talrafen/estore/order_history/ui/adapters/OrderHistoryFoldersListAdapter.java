/*
 * Binds each loaded order to a row showing its number, translated status, total with currency and
 * reformatted creation time, and sends row taps to the listener. The repeat button turns each
 * product of the stored order into a catalogue product and a cart product and caches them through
 * AppDataManager. It then refreshes the cart: cached product and gift orders are read, product ids
 * are sent to the cart API, and productList is rebuilt from the reply. productList is the cart
 * state shared by all of these steps.
 */
package com.talrafen.estore.order_history.ui.adapters;

import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.CartApi;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.cart.rest.ProductsServicesPostBody;
import com.talrafen.estore.cart.rest.ProductsServicesResponseBody;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.api.model.OH_Products;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.ui.adapters.listeners.OrderHistoryFolderListListener;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderHistoryFoldersListAdapter extends RecyclerView.Adapter<OrderHistoryFoldersListAdapter.ViewHolder> {
    /**
     * Holds the most recently inflated row; binding uses it only as a Context for looking up
     * status strings.
     */
    private View view;
    /**
     * Filled only by setFolders. Row binding, the item count and the repeat handler read
     * OrderHistoryManager's list instead.
     */
    private List<OrderHistoryItem> folders;

    /**
     * Receives the adapter position of a tapped row.
     */
    private OrderHistoryFolderListListener listListener;

    /**
     * main_activity supplies the strings, toasts, badge updates and API endpoint used by the cart
     * steps, so it must be non-null before any repeat tap.
     */
    public OrderHistoryFoldersListAdapter(OrderHistoryFolderListListener listListener, MainActivity _main_activity) {
        this.listListener = listListener;
        main_activity = _main_activity;
        folders = new ArrayList<>();
    }

    ////////////////////////////////////////////// support methods ////////////////////////////////////////////////
    private List<Product> productList;
    private MainActivity main_activity;
    private RestAdapter restAdapter;
    private CartApi cartApi;

    /**
     * Rebuilds productList from the cart API reply, keeping only entries whose id appears in it
     * and replacing each with the result of updateProduct. Catalogue matches come first, in
     * productList's order, then service matches in the reply's order; ids are compared without
     * checking the product type. Example: productList [A, S, B] with reply products [B, A] and
     * services [S] becomes [A', B', S']. Nothing changes when productList, the reply or its data
     * is null.
     */
    private void updateProductList(ProductsServicesResponseBody responseBody) {
        if (productList != null) {
            List<Product> newProductList = new ArrayList<>();
            if (responseBody != null && responseBody.getData() != null) {
                if (responseBody.getData().getProducts() != null && !responseBody.getData().getProducts().isEmpty()) {
                    for (Product product : productList) {
                        for (CatalogueProduct cartProd : responseBody.getData().getProducts()) {
                            if (product.getId().equals(cartProd.getId())) {
                                newProductList.add(product.updateProduct(cartProd));
                                break;
                            }
                        }
                    }
                }

                // For each service only the first productList entry with its id is taken, while
                // the catalogue pass above can keep several entries that share one id.
                if (responseBody.getData().getServices() != null && !responseBody.getData().getServices().isEmpty()) {
                    for (ServicesCardDto servCard : responseBody.getData().getServices()) {
                        for (int i = 0; i < productList.size(); i++) {
                            if (productList.get(i).getId().equals(servCard.getId())) {
                                newProductList.add(productList.get(i).updateProduct(servCard));
                                break;
                            }
                        }
                    }
                }
                // The list is replaced even when nothing matched, leaving it empty.
                productList = newProductList;
                // Only the last entry is passed on, looked up by its id together with the literal
                // options text "null".
                if (!productList.isEmpty()) {
                    ClearStackedProduct(productList.get(productList.size() - 1).getId(), "null");
                }
            }
        }
    }

    /**
     * Returns the first product whose id and selected-options text both equal the arguments. It
     * returns null when id or productList is null or nothing matches; options must be non-null for
     * the comparison.
     */
    private Product getProductByIdAndOptions(String id, String options) {
        if (id != null && productList != null) {
            for (Product p : productList) {
                if (id.equals(p.getId()) && options.equals(p.getSelectedOptionsString())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Writes the looked-up product through AppDataManager on a new thread. If that reports true,
     * it caches the whole productList again, with the result handled on the main thread.
     */
    private void ClearStackedProduct(String id, String options) {
        Product product = getProductByIdAndOptions(id, options);

        AppDataManager.getInstance().updateProduct(product)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            AppDataManager.getInstance().updateAllProductCache(productList)
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe();
                        }
                    }
                });
    }

    /**
     * Built on first use and then reused by this adapter, pointing at the mobile_url string
     * resource with full request logging.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(main_activity.getString(R.string.mobile_url))
                    .build();
        }
        return restAdapter;
    }

    /**
     * Created once from the shared RestAdapter, so both exist after the first cart request.
     */
    private CartApi getCartApi() {
        if (cartApi == null) {
            cartApi = getRestAdapter().create(CartApi.class);
        }

        return cartApi;
    }

    /**
     * Posts the catalogue and service ids with the user id, passing the app_id string resource as
     * the first argument. On success it rebuilds productList from the reply.
     */
    private void loadCurrentInformationAboutCartItems(List<String> productIds, List<String> serviceIds) {

        ProductsServicesPostBody body = new ProductsServicesPostBody();

        body.setProductsIds(productIds);
        body.setServicesIds(serviceIds);

        body.setUserMobileID(getUserMobileId());

        getCartApi().getProductsServicesByIds(main_activity.getString(R.string.app_id), body,
                new Callback<ProductsServicesResponseBody>() {
                    @Override
                    public void success(ProductsServicesResponseBody responseBody, Response response) {

                        updateProductList(responseBody);
                    }

                    // On failure productList keeps its previous contents and the cart refresh ends
                    // here.
                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    /**
     * Reads the user id from UserManager on every call, so each request carries the user current
     * at that time.
     */
    public String getUserMobileId() {
        return UserManager.getInstance().getUserId();
    }


    /**
     * Does nothing when productList is null or empty, so no request is sent for an empty cart.
     */
    private void setCartContent() {
        if (productList != null && productList.size() > 0) {
            List<String> productIds;
            List<String> serviceIds;
            productIds = new ArrayList<>();
            serviceIds = new ArrayList<>();
            for (Product prod : productList) {
                // Only CATALOGUE products count as products; every other type is sent as a service
                // id.
                if (prod.getProductType() == Product.ProductType.CATALOGUE) {
                    productIds.add(prod.getId());
                } else {
                    serviceIds.add(prod.getId());
                }
            }
            loadCurrentInformationAboutCartItems(productIds, serviceIds);
        }
    }

    /**
     * Reloads cached orders into productList and, once both cached lists have been read, refreshes
     * them from the server through setCartContent.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void requestCartContent() {
        // concat emits the product and service list first and the gift list second, reading both
        // on an IO thread and delivering them on the main thread.
        Single.concat(AppDataManager.getInstance().getCachedProductAndServiceOrders(),
                AppDataManager.getInstance().getCachedGiftOrders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<? extends Parcelable>>() {
                    @Override
                    public void call(List<? extends Parcelable> parcelables) {
                        if (parcelables != null && parcelables.size() > 0) {
                            // Only the first element's type is checked before the whole list is
                            // cast; an empty list leaves productList as it was.
                            if (parcelables.get(0) instanceof Product) {
                                productList = (List<Product>) parcelables;
                            } else if (parcelables.get(0) instanceof GiftOrder) {
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // After an error the Rx sequence stops, so the completion action and its cart
                    // refresh do not run.
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs once both lists have been delivered.
                        setCartContent();
                    }
                });
    }
    /////////////////////////////////////////////// support methods end ///////////////////////////////////////////////


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Each inflation overwrites view; every row is inflated from the same parent's Context, so
        // any of them serves for string lookups.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position must lie within the manager's list, which is the same list getItemCount
        // measures.
        OrderHistoryItem folder = OrderHistoryManager.getInstance().getGallery().getGalleryFolder(position);

        holder.order_number.setText("\u2116" + folder.getNumber().toString());
        // Status text is matched exactly and case-sensitively against six values, and anything
        // else shows the unknown label; the status must be non-null.
        if (folder.getStatus().equals("New")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_new));
        } else if (folder.getStatus().equals("InProgress")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_inprogress));

        } else if (folder.getStatus().equals("Completed")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_completed));

        } else if (folder.getStatus().equals("Canceled")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_canceled));

        } else if (folder.getStatus().equals("Paid")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_paid));

        } else if (folder.getStatus().equals("OnWait")) {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_onwait));

        } else {
            holder.order_status.setText(view.getContext().getString(R.string.order_history_status_unknown));
        }

        // Example: a total of 1500.0 and the currency "usd" show as "1500.0 usd"; the currency was
        // lowercased when the item was built.
        holder.order_price.setText(folder.getTotalCost().toString() + " " + folder.getTotalCurrency());
        // Created is read as yyyy-MM-dd'T'HH:mm:ss and shown as dd.MM.yyyy HH:mm. Any trailing
        // text such as fractional seconds is ignored by parse; text in another form is shown as
        // sent. Both formats use the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date d = null;
        try {
            d = sdf.parse(folder.getCreated());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.order_date.setText(d != null ? output.format(d) : folder.getCreated());

        // OR-ing keeps the existing paint flags, so repeating this on a reused row changes nothing
        // further.
        holder.order_more.setPaintFlags(holder.order_more.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Stored on every bind because holders are reused, so the repeat handler acts on the order
        // the row now shows.
        holder.SetRepeatPos(position);

        // A new listener is set on each bind so that the captured position matches the current
        // row.
        holder.holderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listListener.onFolderClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return OrderHistoryManager.getInstance().getGallery().getGalleryFolders().size();
    }

    /**
     * folders_list must be non-null. notifyDataSetChanged makes the list re-read the manager's
     * list, which OrderHistoryManager.loadFolders fills before calling its listener.
     */
    public void setFolders(List<OrderHistoryItem> folders_list) {
        folders.clear();
        folders.addAll(folders_list);
        notifyDataSetChanged();
    }

    /**
     * Row views are looked up once here, and the repeat text and image share one click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View holderView;
        TextView order_number;
        TextView order_status;
        TextView order_price;
        TextView order_date;
        TextView order_more;
        TextView order_repeat;
        ImageView order_repeat_img;

        /**
         * Adapter position of the order last bound to this holder.
         */
        int pos;

        public ViewHolder(View itemView) {
            super(itemView);
            holderView = itemView;
            order_number = (TextView) itemView.findViewById(R.id.order_number);
            order_status = (TextView) itemView.findViewById(R.id.order_status);
            order_price = (TextView) itemView.findViewById(R.id.order_price);
            order_date = (TextView) itemView.findViewById(R.id.order_date);
            order_more = (TextView) itemView.findViewById(R.id.order_more);
            order_repeat = (TextView) itemView.findViewById(R.id.order_repeat);
            order_repeat_img = (ImageView) itemView.findViewById(R.id.order_repeat_img);

            // repeat_click is set by a field initializer, which runs before this constructor body,
            // so it is already non-null here.
            order_repeat.setOnClickListener(repeat_click);
            order_repeat_img.setOnClickListener(repeat_click);
        }

        public void SetRepeatPos(int _pos) {
            pos = _pos;
        }

        /**
         * Caches one catalogue product. On success it shows a toast, raises the cart count by one,
         * updates the badge, writes p over the entry for the order's count and re-syncs the cart.
         */
        private void AddToCard(CatalogueProduct product, final Product p) {
            // Caching runs on a new thread, and the result is handled on the main thread because
            // it shows toasts and updates the badge.
            AppDataManager.getInstance().cacheCatalogueProduct(product)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                Toast.makeText(main_activity, main_activity.getString(R.string.product_successfully_added), Toast.LENGTH_SHORT).show();
                                // Each successful product adds one to the count, so an order of
                                // three products adds three.
                                MainActivity.increaseItemsInCartCount(1);
                                main_activity.setBadge();
                                AppDataManager.getInstance().updateProduct(p).subscribe();
                                // Each product triggers its own cart reload and server refresh.
                                requestCartContent();
                            } else {
                                Toast.makeText(main_activity, main_activity.getString(R.string.failed_loading_data), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        /**
         * Rebuilds the cart from the order stored at pos. For each product it makes a
         * CatalogueProduct with the id, price "0" and options to cache, and a Product with the
         * count, id, CATALOGUE type, total price, name and options to update.
         */
        private View.OnClickListener repeat_click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<OH_Products> p_list = new ArrayList<>();
                // pos indexes the manager's list, as the row was bound from it. The products come
                // from the stored API record.
                p_list.addAll(OrderHistoryManager.getInstance().getGallery().getGalleryFolder(pos).getItem().getEstoreOrder().getMessage().getProductsInfo().getProducts());
                // Example: an order with products X, Y and Z starts three independent AddToCard
                // calls, so three toasts and three cart refreshes may finish in any order.
                for (int i = 0; i < p_list.size(); i++) {
                    CatalogueProduct product = new CatalogueProduct();
                    List<Option> options = new ArrayList<>();
                    Product p = new Product();
                    p.setCount(p_list.get(i).getCount());
                    p.setId(p_list.get(i).getId());
                    p.setProductType(Product.ProductType.CATALOGUE);
                    p.setTotalPrice(p_list.get(i).getTotalPrice());
                    p.setName(p_list.get(i).getName());

                    product.setId(p_list.get(i).getId());
                    product.setPrice("0");

                    // Both objects get the same options list instance; without selected options,
                    // neither gets options set.
                    if (p_list.get(i).getSelectedOptions() != null) {
                        for (int j = 0; j < p_list.get(i).getSelectedOptions().size(); j++) {
                            Option option = new Option();
                            option.setOptionId(p_list.get(i).getSelectedOptions().get(j).getId());
                            option.setOptionName(p_list.get(i).getSelectedOptions().get(j).getName());
                            option.setRequired(p_list.get(i).getSelectedOptions().get(j).getRequired());
                            // Each selected option must have a non-null selected value.
                            option.setSelectedName(p_list.get(i).getSelectedOptions().get(j).getSelectedValue().getName());
                            options.add(option);
                        }
                        product.setOptions(options);
                        p.setOptions(options);
                    }

                    AddToCard(product, p);
                }
            }
        };
    }
}
