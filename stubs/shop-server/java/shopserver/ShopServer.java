// Shop server stand-in for running the app here: starts the REST calls of remote/ApiServices, the web login page, the images and the flash-deal socket.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shop's server as the app calls it, on this machine: every call of remote/ApiServices works
 * on in-memory state seeded from catalogue.json (fresh on each start). baseUrl() is the value for
 * the renlario.base.url setting, socketUrl() the one for renlario.flashdeal.url.
 */
public class ShopServer {

    /** A plain-text answer (Retrofit's scalars converter reads it as it is). */
    static class Text {
        final String text;

        Text(String text) {
            this.text = text;
        }
    }

    /** An error answer: the status and a JSON {"message": ...}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Req r) throws IOException;
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/", -1);
            this.handler = handler;
        }

        boolean matches(String method, String[] segs, Req r) {
            if (!this.method.equals(method) || segs.length != pattern.length) {
                return false;
            }
            for (int i = 0; i < segs.length; i++) {
                if (pattern[i].startsWith("{")) {
                    r.path.put(pattern[i].substring(1, pattern[i].length() - 1), segs[i]);
                } else if (!pattern[i].equals(segs[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final FlashDeals flashDeals;
    private final Shop shop;
    private final List<Route> routes = new ArrayList<>();

    private ShopServer(int httpPort, int socketPort) throws IOException {
        // netty-socketio logs every start and stop at INFO through slf4j-simple; keep it to warnings.
        if (System.getProperty("org.slf4j.simpleLogger.log.com.corundumstudio") == null) {
            System.setProperty("org.slf4j.simpleLogger.log.com.corundumstudio", "warn");
        }
        http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        String base = "http://localhost:" + http.getAddress().getPort() + "/";
        shop = new Shop(base);
        flashDeals = new FlashDeals(shop, socketPort);
        routeTable(new Catalogue(shop), new Carts(shop), new Accounts(shop), new Orders(shop), new WebLogin(shop));
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on the given ports (0 = a free port), with fresh state. */
    public static ShopServer start(int httpPort, int socketPort) {
        try {
            return new ShopServer(httpPort, socketPort);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The renlario.base.url setting, e.g. http://localhost:8080/ */
    public String baseUrl() {
        return shop.base;
    }

    /** The renlario.flashdeal.url setting, e.g. http://localhost:8081 */
    public String socketUrl() {
        return "http://localhost:" + flashDeals.port;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        flashDeals.stop();
    }

    /**
     * Ports: the arguments, else -Dshopserver.http.port / -Dshopserver.socket.port (under
     * exec:java, whose -Dexec.args would also reach the build's other exec step), else 8080 and
     * 8081.
     */
    public static void main(String[] args) {
        int httpPort = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("shopserver.http.port", "8080"));
        int socketPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("shopserver.socket.port", "8081"));
        ShopServer server = start(httpPort, socketPort);
        System.out.println("Shop server stand-in running. Settings for the app:");
        System.out.println("  -Drenlario.base.url=" + server.baseUrl());
        System.out.println("  -Drenlario.flashdeal.url=" + server.socketUrl());
        System.out.println("Customers: " + server.shop.customerList());
    }

    /** The one routing table: method, path (as in ApiServices, {x} = one segment), handler. */
    private void routeTable(Catalogue c, Carts carts, Accounts a, Orders o, WebLogin w) {
        // catalogue
        add("GET", "appversion/custom/me/android", c::appVersion);
        add("GET", "listcities", c::cities);
        add("GET", "catalog/categories", c::categories);
        add("GET", "listproducts", c::listProducts);
        add("GET", "category/products", c::categoryProducts);
        add("GET", "dealnearbyme", c::dealsNearBy);
        add("POST", "searchproducts", c::search);
        add("GET", "viewproduct/{id}", c::viewProduct);
        add("GET", "products/{id}/reviews", c::reviews);
        add("GET", "cms/cmsPageIdentifier/aboutus-ente-deal", c::aboutUs);
        add("GET", "giftmessages", c::giftMessages);
        // carts
        add("POST", "guest-carts", carts::guestCart);
        add("GET", "checkout/cart/getcartid", carts::cartId);
        add("GET", "checkout/cart/items/{cart_id}", carts::cartItems);
        add("POST", "checkout/cart/additem", carts::addItem);
        add("POST", "checkout/buynow", carts::buyNow);
        add("DELETE", "checkout/{cartId}/items/{itemId}", carts::removeItem);
        add("PUT", "checkout/{cartId}/items/{itemId}", carts::updateItem);
        add("PUT", "checkout/{cartId}/coupons/{couponCode}", carts::applyCoupon);
        add("DELETE", "checkout/{cartId}/coupons/", carts::cancelCoupon);
        add("POST", "gifttofriend", carts::giftToFriend);
        add("POST", "gifttofrienupdate", carts::giftToFriendUpdate);
        add("GET", "gifttofrienddata/{itemId}/{cartId}", carts::giftData);
        // customers
        add("POST", "integration/customernew/token", a::token);
        add("POST", "integration/customer/logout", a::logout);
        add("GET", "customers/me", a::me);
        add("PUT", "customers/update/me", a::updateMe);
        add("GET", "customers/me/billingAddress", a::billingAddress);
        add("PUT", "customers/mobile/verify", a::mobileVerify);
        add("PUT", "customers/mobile/verifyotp", a::verifyOtp);
        add("GET", "customers/alert", a::alertCities);
        add("POST", "customers/alert", a::updateAlert);
        add("POST", "devicetokenmaster/addtoken", a::addDeviceToken);
        add("POST", "products/writereview", a::writeReview);
        add("GET", "customer/reviews", a::myReviews);
        add("GET", "wishlist/list", a::wishlists);
        add("POST", "wishlist/createwishlistitem", a::addToWishlist);
        add("PUT", "wishlist/remove/{wishlist_item_id}", a::removeWishlistItem);
        add("POST", "wishlist/move", a::moveWishlistItem);
        add("POST", "wishlist/sharewishlist", a::shareWishlist);
        add("POST", "wishlist/addtocart", a::wishlistToCart);
        // checkout and orders
        add("GET", "checkout/mine/billing-address", o::checkoutBillingAddress);
        add("POST", "carts/mine/billing-address", o::setCheckoutBillingAddress);
        add("GET", "checkout/mine/payment-information", o::paymentMethods);
        add("GET", "payment/razorpay/order", o::razorpayOrder);
        add("POST", "checkout/mine/payment-information", o::placeOrder);
        add("GET", "customers/orders", o::orders);
        add("GET", "customers/orders/{id}", o::order);
        add("POST", "resendgift", o::resendGift);
        add("GET", "customers/rmaorders", o::returnableOrders);
        add("GET", "customer/returns", o::returns);
        add("POST", "customer/returns", o::createReturn);
        add("GET", "customer/returns/{id}", o::returnById);
        add("POST", "customer/returns/{id}/comments", o::returnComment);
        // the web login page and the images
        add("GET", "customer/account/mobilelogin/device_type/Android/gtoken/{gtoken}", w::page);
        add("POST", "customer/account/mobilelogin/device_type/Android/gtoken/{gtoken}", w::submit);
        add("GET", "customer/account/mobilelogin/done", w::done);
        add("GET", "media/{name}", w::image);
    }

    private void add(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath().substring(1);
            String[] segs = rawPath.split("/", -1);
            for (int i = 0; i < segs.length; i++) {
                segs[i] = Req.decode(segs[i]);
            }
            Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Authorization"), readBody(ex.getRequestBody()));
            Route route = null;
            for (Route candidate : routes) {
                if (candidate.matches(r.method, segs, r)) {
                    route = candidate;
                    break;
                }
            }
            Object answer;
            int status = 200;
            try {
                if (route == null) {
                    throw new Fail(404, "Request does not match any route.");
                }
                synchronized (shop) {
                    answer = route.handler.handle(r);
                }
            } catch (Fail f) {
                status = f.status;
                answer = Shop.map("message", f.getMessage());
            }
            if (answer instanceof WebLogin.Page) {
                WebLogin.Page page = (WebLogin.Page) answer;
                if (page.location != null) {
                    ex.getResponseHeaders().set("Location", page.location);
                }
                send(ex, page.status, page.contentType, page.bytes);
            } else if (answer instanceof Text) {
                send(ex, status, "text/plain; charset=utf-8", ((Text) answer).text.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Shop.map("message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }
}
