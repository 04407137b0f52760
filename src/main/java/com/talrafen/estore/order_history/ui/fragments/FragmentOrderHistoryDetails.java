/*
 * Shows one past order, found by the id in the fragment's arguments, and lets the user put that
 * order's products back into the cart. onViewCreated fills the header texts, the item list and the
 * totals from the order held in OrderHistoryManager. The repeat button turns each stored product
 * into a CatalogueProduct and a Product and passes both to AddToCard, which writes them to local
 * storage and then starts a refresh chain. In that chain, requestCartContent reads the cached cart
 * into productList, setCartContent asks the server for current data on those ids, and
 * updateProductList rewrites productList and storage from the reply. The productList field is
 * shared by every step of that chain.
 */
package com.talrafen.estore.order_history.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.CartApi;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.cart.rest.ProductsServicesPostBody;
import com.talrafen.estore.cart.rest.ProductsServicesResponseBody;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.model.OptionValue;
import com.talrafen.estore.catalogue.model.SelectedOption;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.api.model.OH_Products;
import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;
import com.talrafen.estore.order_history.ui.adapters.OrderHistoryItemsAdapter;
import com.talrafen.estore.order_history.view.OrderHistoryView;
import com.talrafen.estore.services.models.ServicesCardDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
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

public class FragmentOrderHistoryDetails extends Fragment implements OrderHistoryView {

    public static final String TAG = FragmentOrderHistoryDetails.class.getSimpleName();
    /**
     * Key under which the list screen stores the tapped order's id; onViewCreated reads it back.
     */
    public static String FOLDER_ID_BUNDLE_KEY = "folder_key";

    /**
     * Cart contents as last read from storage, later replaced by the server-checked list. It stays
     * null until requestCartContent delivers a list whose first entry is a Product, and each later
     * step does nothing while it is null.
     */
    private List<Product> productList;
    private OrderHistoryPresenter presenter;
    private OrderHistoryItemsAdapter adapter;
    private RecyclerView order_history_items;

    private int folderId = 0;
    private OrderHistoryItem folder;

    private TextView order_number;
    private TextView order_date;
    private TextView order_status;
    private TextView order_amount;
    private TextView order_pay_type;
    private TextView order_pay_summ;
    private TextView order_pay_delivery;
    private TextView order_pay_with_discount;
    /**
     * The REST adapter and the CartApi built from it are created on first use and then reused for
     * the rest of this fragment's life.
     */
    private RestAdapter restAdapter;
    private CartApi cartApi;
    private Button btn_repeat_order;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history_details, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing argument gives 0. The gallery must hold an order for this id, because every
        // line below reads folder without a null check.
        folderId = getArguments().getInt(FOLDER_ID_BUNDLE_KEY, 0);
        folder = OrderHistoryManager.getInstance().getGallery().getGalleryFolder(folderId);

        order_number = (TextView) view.findViewById(R.id.order_number);
        order_date = (TextView) view.findViewById(R.id.order_date);
        order_status = (TextView) view.findViewById(R.id.order_status);
        order_amount = (TextView) view.findViewById(R.id.order_amount);
        order_pay_type = (TextView) view.findViewById(R.id.order_pay_type);
        order_pay_summ = (TextView) view.findViewById(R.id.order_pay_summ);
        order_pay_delivery = (TextView) view.findViewById(R.id.order_pay_delivery);
        order_pay_with_discount = (TextView) view.findViewById(R.id.order_pay_with_discount);


        // The number follows the "№" sign with no space, so order number 1024 is shown as "№1024".
        order_number.setText("№" + folder.getNumber().toString());
        // Total and currency are joined with one space; order_pay_summ below shows this same text
        // again.
        order_amount.setText(folder.getTotalCost().toString() + " " + folder.getTotalCurrency());
        order_pay_type.setText(folder.getPaymentType());
        // Six status strings are matched exactly and case-sensitively, each to its own resource
        // text. Anything else, such as "new" in lower case, shows the unknown-status text.
        if (folder.getStatus().equals("New"))
            order_status.setText(view.getContext().getString(R.string.order_history_status_new));
        else if (folder.getStatus().equals("InProgress"))
            order_status.setText(view.getContext().getString(R.string.order_history_status_inprogress));
        else if (folder.getStatus().equals("Completed"))
            order_status.setText(view.getContext().getString(R.string.order_history_status_completed));
        else if (folder.getStatus().equals("Canceled"))
            order_status.setText(view.getContext().getString(R.string.order_history_status_canceled));
        else if (folder.getStatus().equals("Paid"))
            order_status.setText(view.getContext().getString(R.string.order_history_status_paid));
        else if (folder.getStatus().equals("OnWait"))
            order_status.setText(view.getContext().getString(R.string.order_history_status_onwait));
        else
            order_status.setText(view.getContext().getString(R.string.order_history_status_unknown));

        // Both formats use the default time zone, so the shown clock time matches the server
        // string. Seconds are dropped: "HH:mm:ss" input becomes "HH:mm" output. Text in another
        // form is shown as sent.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        Date d = null;

        try {
            d = sdf.parse(folder.getCreated());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        order_date.setText(d != null ? output.format(d) : folder.getCreated());

        order_history_items = (RecyclerView) view.findViewById(R.id.order_history_items);
        // The adapter gets the order's own product list, so its rows follow that list by position.
        adapter = new OrderHistoryItemsAdapter(folder.getItem().getEstoreOrder().getMessage().getProductsInfo().getProducts());
        order_history_items.setAdapter(adapter);
        order_history_items.setLayoutManager(new LinearLayoutManager(view.getContext()));

        order_pay_summ.setText(folder.getTotalCost().toString() + " " + folder.getTotalCurrency());
        // Delivery price is read from the nested item but shown with the order's total currency.
        order_pay_delivery.setText(folder.getItem().getDeliveryPrice().toString() + " " + folder.getTotalCurrency());
        // Shown as total cost minus the client discount, both taken as doubles. For example, a
        // total of 1500 and a discount of 200 give "1300.0" followed by the currency, because
        // String.valueOf keeps the ".0".
        order_pay_with_discount.setText(String.valueOf(folder.getTotalCost().doubleValue() - folder.getItem().getEstoreOrder().getMessage().getClientsInfo().getDiscount().doubleValue()) + " " + folder.getTotalCurrency());

        btn_repeat_order = (Button) view.findViewById(R.id.btn_repeat_order);
        btn_repeat_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop walks a fresh list holding the same product objects, so it works on a
                // fixed snapshot of the order's products.
                ArrayList<OH_Products> p_list = new ArrayList<OH_Products>();
                p_list.addAll(folder.getItem().getEstoreOrder().getMessage().getProductsInfo().getProducts());
                // Each product is sent to AddToCard on its own. An order with three products
                // therefore starts three separate storage writes and three refresh chains.
                for (int i = 0; i < p_list.size(); i++) {
                    // p is the cart entry and keeps the historical count and total price. product
                    // is the catalogue entry written first, with price "0", marked as in stock and
                    // of catalogue type.
                    Product p = new Product();
                    CatalogueProduct product = new CatalogueProduct();
                    List<Option> options = new ArrayList<Option>();
                    List<SelectedOption> list = new ArrayList<SelectedOption>();
                    p.setCount(p_list.get(i).getCount());
                    p.setId(p_list.get(i).getId());
                    p.setProductType(Product.ProductType.CATALOGUE);
                    p.setTotalPrice(p_list.get(i).getTotalPrice());

                    product.setId(p_list.get(i).getId());
                    product.setPrice("0");
                    product.setProductType(Product.ProductType.CATALOGUE);
                    product.setInStock(true);
                    product.setName(p_list.get(i).getName());
                    // When the stored product has no options, neither entry gets an options list.
                    if (p_list.get(i).getSelectedOptions() != null) {
                        for (int j = 0; j < p_list.get(i).getSelectedOptions().size(); j++) {
                            Option option = new Option();
                            SelectedOption obj = new SelectedOption();

                            // Each stored option becomes both an Option, holding the selected
                            // value's name, and a SelectedOption.
                            option.setOptionId(p_list.get(i).getSelectedOptions().get(j).getId());
                            option.setOptionName(p_list.get(i).getSelectedOptions().get(j).getName());
                            option.setRequired(p_list.get(i).getSelectedOptions().get(j).getRequired());
                            option.setSelectedName(p_list.get(i).getSelectedOptions().get(j).getSelectedValue().getName());

                            obj.setOptionName(p_list.get(i).getSelectedOptions().get(j).getName());
                            obj.setOptionId(p_list.get(i).getSelectedOptions().get(j).getId());
                            obj.setRequired(p_list.get(i).getSelectedOptions().get(j).getRequired());
                            // The value takes the selected value's id and name, with an extra price
                            // of 0.0.
                            OptionValue value = new OptionValue(p_list.get(i).getSelectedOptions().get(j).getSelectedValue().getId(), p_list.get(i).getSelectedOptions().get(j).getSelectedValue().getName(), 0.0);
                            obj.setOptionValue(value);
                            list.add(obj);
                            options.add(option);
                        }

                        // The same options list is given to both the catalogue entry and the cart
                        // entry.
                        product.setOptions(options);
                        p.setOptions(options);
                        p.setSelectedOptions(list);
                        p.setName(p_list.get(i).getName());
                    }
                    AddToCard(product, p);
                }
            }
        });
    }

    /**
     * Writes the catalogue entry first. Only when that write reports true does it raise the cart
     * counter and write the cart entry p, and a true result from that second write then starts
     * requestCartContent. A false result at either stage shows the failed-loading text and stops
     * the chain.
     */
    private void AddToCard(CatalogueProduct product, final Product p) {
        Log.d("productnew", product.getProductType().toString() + " " + product.getSelectedOptionsString());
        // Storage work runs on a new thread; results return on the main thread because they show
        // toasts and touch views. They use the application's context, as the user may have left
        // this screen by then.
        AppDataManager.getInstance().cacheCatalogueProduct(product).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(), EstoreApplication.getEstoreApplicationContext().getString(R.string.product_successfully_added), Toast.LENGTH_SHORT).show();
                    // The counter goes up by one per product, whatever that product's count is.
                    MainActivity.increaseItemsInCartCount(1);
                    AppDataManager.getInstance().updateProduct(p).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                requestCartContent();
                            } else {
                                Toast.makeText(EstoreApplication.getEstoreApplicationContext(), EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // setBadge runs as soon as the second write is subscribed, before that write's
                    // result arrives.
                    EstoreApplication.getMainActivity().setBadge();


                } else {
                    Toast.makeText(EstoreApplication.getEstoreApplicationContext(), EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds productList from the server reply and keeps only entries the reply still lists.
     * First come cart entries, in productList order, whose id matches a reply product, each merged
     * with the first such product. Then come reply services, in reply order, each merged with the
     * first cart entry of the same id. For example, cart [A, B, S1] with reply products [B] and
     * services [S1] becomes [B merged, S1 merged], and A is dropped. A null productList, reply or
     * reply data changes nothing.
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
                // The field is replaced even when both reply lists are empty; that leaves an empty
                // cart list and skips the call below.
                productList = newProductList;

                if (!productList.isEmpty()) {
                    // Only the last entry of the rebuilt list is passed on to be written back.
                    ClearStackedProduct(productList.get(productList.size() - 1).getId(), "null");
                }
            }
        }
    }

    /**
     * Returns the first entry whose id and selected-options string both equal the arguments. It
     * returns null when nothing matches or when the id or the list is null; options itself must be
     * non-null.
     */
    private Product getProductByIdAndOptions(String productId, String options) {
        if (productId == null || productList == null) {
            return null;
        }
        for (Product product : productList) {
            if (productId.equals(product.getId()) && options.equals(product.getSelectedOptionsString())) {
                return product;
            }
        }
        return null;
    }

    /**
     * Writes the matching entry back to storage. On a true result it then writes the whole
     * productList to the product cache on a new thread, without waiting for that result.
     */
    private void ClearStackedProduct(String productId, String options) {
        final Product product = getProductByIdAndOptions(productId, options);

        AppDataManager.getInstance().updateProduct(product).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                if (result) {
                    AppDataManager.getInstance().updateAllProductCache(productList).subscribeOn(Schedulers.newThread()).subscribe();
                }
            }
        });
    }

    /**
     * The endpoint comes from a string resource, and full logging records each request and reply.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(EstoreApplication.getEstoreApplicationContext().getString(R.string.mobile_url)).build();
        }
        return restAdapter;
    }

    private CartApi getCartApi() {
        if (cartApi == null) {
            cartApi = getRestAdapter().create(CartApi.class);
        }
        return cartApi;
    }


    private void loadCurrentInformationAboutCartItems(List<String> productIds, List<String> servicesIds) {
        ProductsServicesPostBody body = new ProductsServicesPostBody();
        body.setProductsIds(productIds);
        body.setServicesIds(servicesIds);
        body.setUserMobileID(getUserMobileId());

        // The app id resource is the first argument, and the body carries both id lists and the
        // user id.
        getCartApi().getProductsServicesByIds(EstoreApplication.getEstoreApplicationContext().getString(R.string.app_id), body, new Callback<ProductsServicesResponseBody>() {
            @Override
            public void success(ProductsServicesResponseBody productsServicesResponseBody, Response response) {
                // The reply may come after the fragment has left its activity; then getActivity()
                // is null and the reply is dropped.
                Context c = getActivity();
                if (c != null) {
                    updateProductList(productsServicesResponseBody);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    public String getUserMobileId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * Splits cart ids by type: CATALOGUE entries go to productIds and every other type goes to
     * serviceIds. For example, two catalogue products and one service give lists of sizes 2 and 1.
     * An empty or null cart sends no request.
     */
    private void setCartContent() {
        if (productList != null && productList.size() > 0) {
            List<String> productIds = new ArrayList<>();
            List<String> serviceIds = new ArrayList<>();
            for (Product prod : productList) {
                if (prod.getProductType() == Product.ProductType.CATALOGUE) {
                    productIds.add(prod.getId());
                } else {
                    serviceIds.add(prod.getId());
                }
            }
            loadCurrentInformationAboutCartItems(productIds, serviceIds);
        }
    }

    private void requestCartContent() {
        // Single.concat emits the product-and-service list and then the gift list, one after the
        // other, and completes after both. Only a non-empty list whose first element is a Product
        // is kept, so the gift list never replaces productList. setCartContent runs in the
        // completion callback once both lists have arrived. An error in either read skips that
        // callback and only prints the trace.
        Single.concat(AppDataManager.getInstance().getCachedProductAndServiceOrders(),
                AppDataManager.getInstance().getCachedGiftOrders())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<? extends Parcelable>>() {
                    @Override
                    public void call(List<? extends Parcelable> list) {
                        if (list != null && list.size() > 0) {
                            if (list.get(0) instanceof Product) {
                                // The cast trusts the first element's type for the whole list.
                                productList = (List<Product>) list;
                            } else {
                                if (list.get(0) instanceof GiftOrder) {
                                }
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setCartContent();
                    }
                });
    }

    @Override
    public void setOrderHistoryImages(List<OrderHistoryImage> images) {
    }

    @Override
    public void setOrderHistoryFolders(List<OrderHistoryItem> folders) {

    }

    @Override
    public void setPresenter(OrderHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
