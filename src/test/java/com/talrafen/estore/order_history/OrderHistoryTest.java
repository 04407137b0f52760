/*
 * Tests the order history screens inside MainActivity and OrderHistoryActivity, with the list and
 * details filled after signing in. It also checks the error toasts for a failed request or an
 * answer without orders, and the status and date text for orders set straight into
 * OrderHistoryManager's gallery. That shared gallery holds what the list loaded: the presenter
 * reads it, and OrderHistoryActivity empties it on finishing. Each test therefore starts by
 * resetting it.
 */
package com.talrafen.estore.order_history;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.talrafen.estore.AppTest;
import com.talrafen.estore.R;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.api.model.OrderHistoryOrderList;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;
import com.talrafen.estore.order_history.ui.activities.OrderHistoryActivity;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistory;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistoryDetails;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderHistoryTest extends AppTest {

    @Before
    public void dropSharedList() {
        // Resets the shared gallery so orders left by an earlier test don't change the counts
        // waited for below.
        OrderHistoryManager.destroyGallery();
    }

    private static String text(View view, int id) {
        // A missing id gives a NullPointerException and a non-text view a ClassCastException, and
        // either one fails the test.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInUserSeesOrdersAndPageViewIsReported() throws Exception {
        startServer();
        RecyclerView list = openOrders(signInAtServer("501234567", "pass1234"));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        // Each row shows the number after "№", the status label, the total with " uah", and the
        // date as day.month.year hours:minutes.
        assertEquals("№1001", text(first, R.id.order_number));
        assertEquals("Completed", text(first, R.id.order_status));
        assertEquals("350.0 uah", text(first, R.id.order_price));
        assertEquals("20.11.2026 14:30", text(first, R.id.order_date));
        View second = row(list, 1);
        assertEquals("№1002", text(second, R.id.order_number));
        assertEquals("New", text(second, R.id.order_status));
        assertEquals("01.12.2026 09:05", text(second, R.id.order_date));
        // ShadowLog records android.util.Log output, and MoAnalytics.viewPage logs "viewPage "
        // plus the page under this tag, so the first page reported must end in "orders".
        assertTrue(ShadowLog.getLogsForTag("MoAnalytics").get(0).msg.endsWith("orders"));
    }

    @Test
    public void tapOpensDetailsAndBackReturnsToList() throws Exception {
        startServer();
        MainActivity activity = signInAtServer("501234567", "pass1234");
        RecyclerView list = openOrders(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        idle();

        View details = shown(activity).getView();
        assertTrue(shown(activity) instanceof FragmentOrderHistoryDetails);
        assertEquals("№1001", text(details, R.id.order_number));
        assertEquals("20.11.2026 14:30", text(details, R.id.order_date));
        assertEquals("Completed", text(details, R.id.order_status));
        assertEquals("350.0 uah", text(details, R.id.order_amount));
        assertEquals("Cash", text(details, R.id.order_pay_type));
        View product = row((RecyclerView) details.findViewById(R.id.order_history_items), 0);
        assertEquals("Green tea", text(product, R.id.order_item_name));
        // The product line shows a count of 2 at 100.0 each, with its sum of 200.0.
        assertEquals("2", text(product, R.id.order_item_item_num));
        assertEquals("100.0", text(product, R.id.order_item_price));
        assertEquals("200.0", text(product, R.id.order_item_price_amount));
        // The sum of 350.0 and delivery of 50.0 are shown beside the discounted total of 330.0,
        // each with the currency suffix.
        assertEquals("350.0 uah", text(details, R.id.order_pay_summ));
        assertEquals("50.0 uah", text(details, R.id.order_pay_delivery));
        assertEquals("330.0 uah", text(details, R.id.order_pay_with_discount));

        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof FragmentOrderHistory);
    }

    @Test
    public void withoutUserIdNothingIsRequested() throws Exception {
        // Signed in with no user id, the test waits 300 ms so that any background request could
        // finish, then goes idle; neither an order nor an error toast may appear.
        RecyclerView list = openOrders(startSignedIn("anonymous", null));
        Thread.sleep(300);
        idle();

        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void serverErrorShowsMessage() throws Exception {
        // No startServer call precedes this, and the orders request for user 17 ends in a toast
        // starting "ERROR!!!".
        openOrders(startSignedIn("token", "17"));

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR!!!"));
    }

    @Test
    public void answerWithoutOrdersShowsMessage() throws Exception {
        // Answers every path on the same port with {"code":0}, a success code with no data; the
        // declared length of 10 matches the ten bytes written.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", serverPort()), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 10);
            exchange.getResponseBody().write("{\"code\":0}".getBytes());
            exchange.close();
        });
        server.start();
        try {
            openOrders(startSignedIn("token", "17"));
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERROR!!!"));
        } finally {
            // Stopped in finally, so the port is free again for later tests even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void dateInAnotherFormIsShownAsSent() {
        MainActivity activity = startSignedIn("anonymous", null);
        RecyclerView list = openOrders(activity);
        // Gson's fromJson parses leniently, so the single-quoted JSON is accepted. The order goes
        // straight into the gallery and the adapter is told to redraw, with no server involved.
        OrderHistoryManager.getInstance().getGallery().setFolders(Collections.singletonList(new OrderHistoryItem(new Gson().fromJson(
                "{'Number': 7, 'Status': 'New', 'TotalCost': 1.5, 'Created': '02.01.2026', 'DeliveryPrice': 0, 'EstoreOrder':"
                        + " {'Message': {'ProductsInfo': {'TotalCurrency': 'EUR', 'Products': []}, 'clientsInfo': {'Discount': 0}}}}",
                OrderHistoryOrderList.class))));
        list.getAdapter().notifyDataSetChanged();

        // A created date that is not in ISO form is shown unchanged, both on the row and in the
        // details.
        assertEquals("02.01.2026", text(row(list, 0), R.id.order_date));
        row(list, 0).performClick();
        idle();
        assertEquals("02.01.2026", text(shown(activity).getView(), R.id.order_date));
    }

    @Test
    public void statusesShowTheirLabels() {
        // Each status is paired with the label at the same index; "Returned" has no label of its
        // own and shows the unknown one.
        String[] statuses = {"New", "InProgress", "Completed", "Canceled", "Paid", "OnWait", "Returned"};
        int[] labels = {R.string.order_history_status_new, R.string.order_history_status_inprogress,
                R.string.order_history_status_completed, R.string.order_history_status_canceled,
                R.string.order_history_status_paid, R.string.order_history_status_onwait,
                R.string.order_history_status_unknown};
        List<OrderHistoryItem> orders = new ArrayList<>();
        for (String status : statuses) {
            orders.add(new OrderHistoryItem(new Gson().fromJson("{'Number': 1, 'Status': '" + status
                    + "', 'TotalCost': 1.5, 'Created': '2026-01-02T03:04:05', 'EstoreOrder': {'Message':"
                    + " {'ProductsInfo': {'TotalCurrency': 'EUR'}}}}", OrderHistoryOrderList.class)));
        }
        MainActivity activity = startSignedIn("anonymous", null);
        RecyclerView list = openOrders(activity);
        OrderHistoryManager.getInstance().getGallery().setFolders(orders);
        list.getAdapter().notifyDataSetChanged();

        for (int i = 0; i < statuses.length; i++) {
            assertEquals(activity.getString(labels[i]), text(row(list, i), R.id.order_status));
        }
        // The ISO date 2026-01-02T03:04:05 is shown as 02.01.2026 03:04, day first with the
        // seconds dropped.
        assertEquals("02.01.2026 03:04", text(row(list, 0), R.id.order_date));
    }

    @Test
    public void getFolderGivesOrderAtIndexOrNull() throws Exception {
        startServer();
        RecyclerView list = openOrders(signInAtServer("501234567", "pass1234"));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The presenter is built with a null view and still answers from the gallery the list
        // filled.
        OrderHistoryPresenter presenter = new OrderHistoryPresenter(null);

        assertEquals(Integer.valueOf(1001), presenter.getFolder(0).getNumber());
        assertEquals(Integer.valueOf(1002), presenter.getFolder(1).getNumber());
        // Index 2, one past the last order, and -1 both give null rather than throwing.
        assertNull(presenter.getFolder(2));
        assertNull(presenter.getFolder(-1));
    }

    @Test
    public void orderHistoryActivityShowsListOpensDetailsAndDropsListOnLeaving() throws Exception {
        startServer();
        MainActivity main = signInAtServer("501234567", "pass1234");
        ActivityController<OrderHistoryActivity> controller = Robolectric.buildActivity(OrderHistoryActivity.class,
                new Intent(main, OrderHistoryActivity.class)).setup();
        OrderHistoryActivity activity = controller.get();
        idle();
        // The list lives in gallery_fragment_container, and tapping a row replaces it there with
        // the details.
        Fragment listFragment = activity.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container);
        RecyclerView list = listOf(listFragment);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(list, 1).performClick();
        idle();
        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.gallery_fragment_container);
        assertTrue(details instanceof FragmentOrderHistoryDetails);
        assertEquals("№1002", text(details.getView(), R.id.order_number));

        // The first back returns to the list, and the gallery still holds both orders right after
        // it, before idling.
        activity.onBackPressed();
        assertEquals(2, OrderHistoryManager.getInstance().getGallery().getGalleryFolders().size());
        idle();
        // The second back finishes the activity, after which the gallery holds no orders.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, OrderHistoryManager.getInstance().getGallery().getGalleryFolders().size());
    }
}
