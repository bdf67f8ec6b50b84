package com.renlario.flashdeal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.razorpay.PaymentData;
import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.pdp.ProductPageTest;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.search.SearchTest;
import com.renlario.utility.SharedPreferencesManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flash deal (FLASH-HEADPHONES, 3 units): the product page's deal socket, and the checkout
 * time it reserves. The test plays the system for the two services (Robolectric only records
 * their starts and stops) and, through the same socket events, the other shoppers of the deal.
 */
public class FlashDealTest extends AppTestBase {

    private final Map<String, ServiceController<?>> services = new HashMap<>();
    private Shoppers others;
    /** The page's deal socket. */
    private Socket dealSocket;

    @Before
    public void freshDealSocket() throws Exception {
        // The app keeps one deal socket per process; each test has its own server.
        Field connector = FDConnectior.class.getDeclaredField("fdConnectior");
        connector.setAccessible(true);
        connector.set(null, null);
    }

    @After
    public void closeSockets() throws Exception {
        Socket socket = FDConnectior.getInstance().connectToFDServer();
        socket.off();
        socket.disconnect();
        if (others != null) {
            others.socket.off();
            others.socket.disconnect();
        }
    }

    /** Runs the services the app started and stops the ones it stopped, as the system would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<?> running = services.remove(intent.getComponent().getClassName());
            if (running != null) {
                running.destroy();
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController service = services.get(name);
            try {
                if (service == null) {
                    service = Robolectric.buildService((Class) Class.forName(name), intent).create();
                    services.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /**
     * Lets the clock run on, task by task, with the services running: a stop the app asks for
     * takes effect before the next task, as the system's would. When the page has asked the deal
     * socket (its "DealStatus" listener is on until the answer), the clock waits for the answer:
     * on a device it is back in milliseconds, long before the timer's next tick.
     */
    private void runFor(int seconds) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + seconds * 1000L;
        runServices();
        while (!looper.getNextScheduledTaskTime().isZero() && looper.getNextScheduledTaskTime().toMillis() <= end) {
            looper.runOneTask();
            waitFor(() -> !dealSocket.hasListeners("DealStatus"));
            runServices();
        }
        idleFor(end - SystemClock.uptimeMillis());
    }

    /** The screen the page opens goes in front of it: the page is paused, then stopped. */
    private static <T extends Activity> T leaveFor(Activity from) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        T next = next(from);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(from);
        return next;
    }

    /** Other shoppers of the deal, on their own socket, with the app's events. */
    private class Shoppers {
        final Socket socket;
        final BlockingQueue<JSONObject> answers = new LinkedBlockingQueue<>();

        Shoppers() throws Exception {
            IO.Options own = new IO.Options();
            own.forceNew = true;
            socket = IO.socket(server.socketUrl(), own);
            socket.on("DealStatus", args -> answers.add((JSONObject) args[0]));
            socket.connect();
        }

        JSONObject send(String event, String customer) throws Exception {
            answers.clear();
            socket.emit(event, new JSONObject().put("customerid", customer).put("productId", "1003")
                    .put("sku", "FLASH-HEADPHONES"));
            return event.equals("PaymentTimeout") ? null : answers.poll(10, TimeUnit.SECONDS).getJSONObject("message");
        }

        /** Whether the shopper may buy now (gqStatus). */
        boolean mayBuy(String customer) throws Exception {
            return send("DealStatus", customer).getInt("gqStatus") != 0;
        }

        /** Waits until the shopper may buy: a unit given back on another socket may come in later. */
        void waitUntilFree(String customer) throws Exception {
            long end = System.currentTimeMillis() + 5000;
            while (!mayBuy(customer)) {
                assertTrue("no unit was given back", System.currentTimeMillis() < end);
                Thread.sleep(50);
            }
        }
    }

    /** A guest opens the deal from search, is asked to log in, logs in, and gets the page back. */
    private ProductDetailsPageActivity customerOnTheDeal() throws Exception {
        dealSocket = FDConnectior.getInstance().connectToFDServer();
        ProductDetailsPageActivity guestPage = ProductPageTest.openProduct(SearchTest.openSearch(), "headphones");
        // Add to cart stays hidden on a flash deal, and buy now waits for the deal socket.
        assertEquals(View.INVISIBLE, guestPage.findViewById(R.id.img_cart).getVisibility());
        assertFalse(guestPage.findViewById(R.id.btn_buynow).isEnabled());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.textid_yes) != null);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Please log in to buy this flash deal."));
        ShadowDialog.getLatestDialog().findViewById(R.id.textid_yes).performClick();
        return ProductPageTest.logIn(guestPage, "asha@example.com");
    }

    private static Button buyNow(Activity page) {
        return page.findViewById(R.id.btn_buynow);
    }

    private static String waitTime(Activity page) {
        return ((TextView) page.findViewById(R.id.wait_time)).getText().toString();
    }

    /** Buy now on the page: the reservation made, checkout opens with its countdown running. */
    private CheckOutActivity checkout(ProductDetailsPageActivity page) {
        buyNow(page).performClick();
        waitFor(() -> ProductPageTest.nextScreen(page) != null);
        CheckOutActivity checkout = leaveFor(page);
        assertTrue(checkout.getIntent().getBooleanExtra("isCallForFlashDeal", false));
        TextView timer = checkout.findViewById(R.id.end_timer);
        waitFor(() -> {
            runServices();
            return timer.getText().toString().startsWith("Ends in: ");
        });
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("Ends in: 0[12]:[0-5][0-9]"));
        return checkout;
    }

    @Test
    public void buyNowReservesCheckoutTimeAndItsEndTakesTheDealOutOfTheCart() throws Exception {
        ProductDetailsPageActivity page = customerOnTheDeal();
        // Init answered: a unit is free, so the customer may buy.
        waitFor(() -> buyNow(page).isEnabled());
        assertEquals("BUY NOW", buyNow(page).getText().toString());
        assertEquals("Flash Deal!!!", waitTime(page));
        assertEquals(View.INVISIBLE, page.findViewById(R.id.img_cart).getVisibility());

        CheckOutActivity checkout = checkout(page);
        assertEquals("[FLASH-HEADPHONES x1]",
                ProductPageTest.skus(ProductPageTest.serverCart(SharedPreferencesManager.getCustomerToken())).toString());
        // Two others hold the other two units: a third shopper must wait.
        others = new Shoppers();
        others.send("BuyNowPressed", "201");
        others.send("BuyNowPressed", "202");
        assertFalse(others.mayBuy("203"));

        runFor(121);
        waitFor(checkout::isFinishing);
        assertEquals("[]", ProductPageTest.skus(ProductPageTest.serverCart(SharedPreferencesManager.getCustomerToken())).toString());
        // PaymentTimeout gave the unit back.
        others.waitUntilFree("203");
    }

    @Test
    public void whileOthersHoldEveryUnitBuyNowWaitsAndTheNextDealStatusFreesIt() throws Exception {
        ProductDetailsPageActivity page = customerOnTheDeal();
        waitFor(() -> buyNow(page).isEnabled());
        others = new Shoppers();
        for (String other : new String[]{"201", "202", "203"}) {
            assertTrue(others.send("BuyNowPressed", other).getInt("gqStatus") != 0);
        }

        // FDDealStatusService asks for the deal's status again; now the customer must wait.
        runFor(11);
        assertFalse(buyNow(page).isEnabled());
        assertEquals("Please wait...", buyNow(page).getText().toString());
        runFor(2);
        assertTrue(waitTime(page), waitTime(page).matches("0[12]:[0-5][0-9]"));

        // One of them gives up; the next status answer lets the customer buy.
        others.send("PaymentTimeout", "202");
        others.waitUntilFree("204");
        runFor(11);
        assertTrue(buyNow(page).isEnabled());
        assertEquals("BUY NOW", buyNow(page).getText().toString());
        assertEquals("Flash Deal!!!", waitTime(page));
    }

    /** The page closed any way (here finished, as a related deal's tap does) takes its listeners off the shared socket. */
    @Test
    public void aClosedDealPageLeavesNoListenersOnTheSocket() throws Exception {
        // The socket's own manager listens for its connection.
        List<Emitter.Listener> own = FDConnectior.getInstance().connectToFDServer().listeners(Socket.EVENT_CONNECT);
        ProductDetailsPageActivity page = customerOnTheDeal();
        waitFor(() -> buyNow(page).isEnabled());
        page.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
        for (String event : new String[]{Socket.EVENT_CONNECT, Socket.EVENT_DISCONNECT, Socket.EVENT_CONNECT_ERROR,
                Socket.EVENT_ERROR, Socket.EVENT_RECONNECT}) {
            List<Emitter.Listener> left = dealSocket.listeners(event);
            left.removeAll(own);
            assertTrue(event, left.isEmpty());
        }
    }

    @Test
    public void withTheDealSocketUnreachableBuyNowStaysOff() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("renlario.flashdeal.url", "http://localhost:" + closed.getLocalPort());
        }
        AtomicInteger refused = new AtomicInteger();
        FDConnectior.getInstance().connectToFDServer().on(Socket.EVENT_CONNECT_ERROR, args -> refused.incrementAndGet());
        ProductDetailsPageActivity page = customerOnTheDeal();
        // Its connection attempts are refused, again and again (the page asks again after each).
        waitFor(() -> {
            runFor(1);
            return refused.get() >= 3;
        });

        assertTrue(texts(page.findViewById(R.id.scroll)).contains("Wireless headphones (flash deal)"));
        assertFalse(buyNow(page).isEnabled());
        assertEquals("Buy now", buyNow(page).getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.img_cart).getVisibility());
        assertTrue(services.isEmpty());
    }

    @Test
    public void aPaymentThatSucceedsWithAFailedOrderIsReported() throws Exception {
        ProductDetailsPageActivity page = customerOnTheDeal();
        waitFor(() -> buyNow(page).isEnabled());
        CheckOutActivity checkout = checkout(page);
        others = new Shoppers();
        others.send("BuyNowPressed", "201");
        others.send("BuyNowPressed", "202");
        assertFalse(others.mayBuy("203"));

        // Razorpay reports the payment done; the shop can't verify it, so no order is placed.
        Constructor<PaymentData> made = PaymentData.class.getDeclaredConstructor(String.class);
        made.setAccessible(true);
        PaymentData paid = made.newInstance("order_unknown");
        for (String[] value : new String[][]{{"paymentId", "pay_1"}, {"signature", "not-signed-by-razorpay"}}) {
            Field field = PaymentData.class.getDeclaredField(value[0]);
            field.setAccessible(true);
            field.set(paid, value[1]);
        }
        checkout.onPaymentSuccess("pay_1", paid);
        waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains(
                "Order placed successfully. Please check your order status in orders history"));

        // PaymentSuccessOrderFailed gave the unit back.
        others.waitUntilFree("203");
    }
}
