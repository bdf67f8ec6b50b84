// Shop server stand-in for running the app here: the flash-deal socket.io events (flashdeal/FdConstants) on netty-socketio.
package shopserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.Map;

/**
 * The product page emits Init, DealStatus and BuyNowPressed with {customerid, productId, sku} and
 * hears a "DealStatus" event back: {"message": {qty, errFlag, errCode, gqStatus, wqStatus,
 * waitTime, paymentTimeout}} (FDResponse). Checkout emits InitCheckout and hears "CheckoutStatus":
 * {"message": {customerid, productId, sku, checkoutValidTill, checkoutWaitTime, deal_start_time,
 * deal_end_time, flashdeal_url, productUrl}} (FDCheckoutResponse). PaymentTimeout and
 * PaymentSuccessOrderFailed release the customer's reservation. Stock and reservations live in
 * Shop, so placing the order (checkout/mine/payment-information) takes the unit for good.
 */
class FlashDeals {
    final int port;
    private final SocketIOServer server;
    private final Shop shop;

    FlashDeals(Shop shop, int port) {
        this.shop = shop;
        this.port = port == 0 ? freePort() : port;
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(this.port);
        server = new SocketIOServer(config);
        for (final String event : new String[]{"Init", "DealStatus", "BuyNowPressed"}) {
            server.addEventListener(event, Map.class, (client, data, ack) -> dealStatus(client, event, data));
        }
        server.addEventListener("InitCheckout", Map.class, (client, data, ack) -> initCheckout(client, data));
        server.addEventListener("PaymentTimeout", Map.class, (client, data, ack) -> release(data));
        server.addEventListener("PaymentSuccessOrderFailed", Map.class, (client, data, ack) -> release(data));
        server.start();
    }

    void stop() {
        server.stop();
    }

    private void dealStatus(SocketIOClient client, String event, Map<?, ?> data) {
        Object message;
        synchronized (shop) {
            message = shop.flashDealStatus(event, str(data, "sku"), str(data, "customerid"));
        }
        client.sendEvent("DealStatus", Shop.map("message", message));
    }

    private void initCheckout(SocketIOClient client, Map<?, ?> data) {
        Object message;
        synchronized (shop) {
            message = shop.flashCheckout(str(data, "sku"), str(data, "customerid"));
        }
        client.sendEvent("CheckoutStatus", Shop.map("message", message));
    }

    private void release(Map<?, ?> data) {
        synchronized (shop) {
            shop.flashRelease(str(data, "sku"), str(data, "customerid"));
        }
    }

    private static String str(Map<?, ?> data, String key) {
        Object v = data == null ? null : data.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
