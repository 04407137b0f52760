/*
 * Repeats a past order into the cart from the order list and from its details, then checks the
 * badge, the toast and the cart read back through AppDataManager. The last test calls
 * updateProduct directly to show which cart entry an update matches.
 */
package com.talrafen.estore.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrafen.estore.AppTest;
import com.talrafen.estore.R;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.catalogue.model.Option;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.model.OrderHistoryManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RepeatOrderTest extends AppTest {

    private MainActivity activity;
    private RecyclerView orders;

    @Before
    public void openOrders() throws Exception {
        OrderHistoryManager.destroyGallery();
        startServer();
        activity = signInAtServer("501234567", "pass1234");
        orders = openOrders(activity);
        // Every test starts only after both order rows have loaded.
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
    }

    private static List<Product> cart() {
        // toBlocking().value() holds the test thread until the cached cart read emits.
        return AppDataManager.getInstance().getCachedProductAndServiceOrders().toBlocking().value();
    }

    /**
     * Builds one string per cart, "name price; " for each entry, so a single comparison checks
     * order, names and prices; an empty cart gives "".
     */
    private static String namesAndPrices(List<Product> products) {
        StringBuilder shown = new StringBuilder();
        for (Product product : products) shown.append(product.getName()).append(' ').append(product.getPrice()).append("; ");
        return shown.toString();
    }

    private int badge() {
        return Integer.parseInt(((TextView) activity.findViewById(R.id.cart_badge)).getText().toString());
    }

    /** Each product's cart write answers from its own thread: the toast comes with each answer, the badge after both. */
    private void assertCounted(int badgeBefore) throws Exception {
        // Waits for at least two more, then asserts exactly two, so a third addition would still
        // fail.
        waitFor(() -> badge() >= badgeBefore + 2);
        assertEquals(activity.getString(R.string.product_successfully_added), ShadowToast.getTextOfLatestToast());
        assertEquals(badgeBefore + 2, badge());
    }

    private void assertRepeatedAndRefreshed(int badgeBefore) throws Exception {
        assertCounted(badgeBefore);
        // Waited for apart from the badge, which may be counted before the names and prices are
        // stored.
        waitFor(() -> namesAndPrices(cart()).equals("Green tea, 100 g 120.50; Tea cup 85.00; "));
        assertEquals("Size: Large; ", cart().get(0).getSelectedOptionsString());
        assertEquals(Integer.valueOf(2), cart().get(0).getCount());
    }

    /** Opens the first order's details and taps its repeat button. */
    private void repeatFromDetails() {
        row(orders, 0).performClick();
        // Lets the details transaction finish, so shown(activity) returns the details and not the
        // list.
        idle();
        shown(activity).getView().findViewById(R.id.btn_repeat_order).performClick();
    }

    @Test
    public void repeatFromListRowPutsOrderIntoCart() throws Exception {
        int badgeBefore = badge();
        row(orders, 0).findViewById(R.id.order_repeat).performClick();
        idle();

        assertRepeatedAndRefreshed(badgeBefore);
    }

    @Test
    public void repeatFromListShownAgainBeforeItsReloadAnswers() throws Exception {
        int badgeBefore = badge();
        // After leaving the second order's details, the list is looked up again from the shown
        // fragment and its first row is repeated at once, without waiting for a reload.
        row(orders, 1).performClick();
        idle();
        activity.getSupportFragmentManager().popBackStackImmediate();
        row(listOf(shown(activity)), 0).findViewById(R.id.order_repeat_img).performClick();
        idle();

        assertRepeatedAndRefreshed(badgeBefore);
    }

    @Test
    public void repeatFromDetailsPutsOrderIntoCart() throws Exception {
        int badgeBefore = badge();
        repeatFromDetails();
        idle();

        assertRepeatedAndRefreshed(badgeBefore);
        // The default "" makes a missing key fail the contains check instead of throwing.
        String stored = activity.getSharedPreferences("cart", Context.MODE_PRIVATE).getString("products", "");
        assertTrue(stored.contains("\"optionValue\":{\"id\":\"v-1\",\"name\":\"Large\""));
    }

    @Test
    public void leavingDetailsBeforeTheCartAnswersStillCountsTheProducts() throws Exception {
        int badgeBefore = badge();
        repeatFromDetails();
        // Leaves details without idling, so the cart answers arrive after the fragment that asked
        // for them is gone.
        activity.getSupportFragmentManager().popBackStackImmediate();

        assertCounted(badgeBefore);
        assertEquals(Integer.valueOf(2), cart().get(0).getCount());
    }

    @Test
    public void cartEntryIsUpdatedOnlyByItsIdAndSelectedOptions() {
        CatalogueProduct plain = new CatalogueProduct();
        plain.setId("p-9");
        AppDataManager.getInstance().cacheCatalogueProduct(plain);
        Product sameIdWithOption = new Product();
        sameIdWithOption.setId("p-9");
        Option size = new Option();
        size.setOptionName("Size");
        size.setSelectedName("Small");
        sameIdWithOption.setOptions(new ArrayList<>(Collections.singletonList(size)));
        Product sameIdPlain = new Product();
        sameIdPlain.setId("p-9");
        sameIdPlain.setCount(3);

        // Without options the string is the text "null", not a null reference.
        assertEquals("null", sameIdPlain.getSelectedOptionsString());
        // Null and a same-id product with other options both give false; only the same id with
        // matching options gives true, and that update sets the count to 3.
        assertFalse(AppDataManager.getInstance().updateProduct(null).toBlocking().value());
        assertFalse(AppDataManager.getInstance().updateProduct(sameIdWithOption).toBlocking().value());
        assertTrue(AppDataManager.getInstance().updateProduct(sameIdPlain).toBlocking().value());
        assertEquals(Integer.valueOf(3), cart().get(0).getCount());
    }
}
