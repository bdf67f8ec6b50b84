// Shop server stand-in for running the app here: its in-memory state, seeded from catalogue.json on each start.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Catalogue (cities, categories, products, reviews, coupons, texts) and what the calls change:
 * tokens, carts, orders, returns, reviews, wishlists, alerts, device tokens, flash-deal
 * reservations. Handlers run one at a time (ShopServer and FlashDeals lock on this object).
 */
class Shop {

    // ---- the seed, as catalogue.json holds it ----

    static class Seed {
        String app_version;
        List<City> cities;
        List<Category> categories;
        List<Product> products;
        List<Review> reviews;
        List<Customer> customers;
        List<Coupon> coupons;
        List<String> gift_messages;
        List<String> return_reasons;
        List<PaymentMethod> payment_methods;
        Page about_us;
        Page terms;
        Page privacy;
        int flash_checkout_seconds;
        String otp;
        String razorpay_key_secret;
        List<SeedOrder> orders;
    }

    /** An order the customer already has when the server starts. */
    static class SeedOrder {
        int customer_id;
        int days_ago;
        String method;
        List<Line> lines;
    }

    static class City {
        String id;
        String name;
    }

    static class Category {
        String id;
        String name;
        String icon;
        /** "deals" (all-deals filter), "future" (future deals) or "tours" (tours and travel). */
        String kind;
    }

    static class Merchant {
        String id;
        String name;
        String address;
        String description;
        String place;
        String zip_code;
        String latitude;
        String longitude;
    }

    static class Product {
        int id;
        String sku;
        String name;
        double price;
        double special_price;
        int qty;
        /** dod, dow or dom. */
        String deal_type;
        List<String> category_ids;
        List<String> city_ids;
        String flash_deal;
        /** 1 = on now, 2 = coming soon (future deal). */
        int deal_status;
        int starts_in_days;
        int ends_in_days;
        int position;
        String tour_city;
        String is_returnable;
        String description;
        String deal_highlights;
        String terms_conditions;
        List<String> images;
        List<String> related_skus;
        Merchant merchant;
    }

    static class Review {
        int id;
        String sku;
        int customer_id;
        String nickname;
        String title;
        String detail;
        int rating;
        String created_at;
    }

    static class Address {
        String firstname;
        String lastname;
        String email;
        String telephone;
        List<String> street;
        String city;
        String region;
        String region_code;
        int region_id;
        String postcode;
        String country_id;
        String middlename;
        String prefix;
        int id;
    }

    static class Customer {
        int id;
        String email;
        String password;
        String firstname;
        String lastname;
        String mobile;
        int gender;
        Address address;
        boolean mobile_verified;
        transient String pendingMobile;
        transient String pendingOtp;
    }

    static class Coupon {
        String code;
        String description;
        double percent;
    }

    static class PaymentMethod {
        String code;
        String title;
    }

    static class Page {
        String title;
        String content;
    }

    // ---- state the calls change ----

    static class Line {
        int itemId;
        String sku;
        int qty;
        /** giftfrienddata as the app sent it (gift-recipient-name, ...), or null. */
        JsonObject gift;
    }

    static class Cart {
        String id;
        int customerId;
        List<Line> lines = new ArrayList<>();
        String coupon;
        Address billing;
    }

    static class WishItem {
        int id;
        String sku;
    }

    static class Wishlist {
        int id;
        int customerId;
        String name;
        String updatedAt;
        List<WishItem> items = new ArrayList<>();
        List<String> sharedWith = new ArrayList<>();
    }

    static class OrderLine {
        int itemId;
        String sku;
        String name;
        double price;
        int qty;
        JsonObject gift;
        List<String> vouchers = new ArrayList<>();
        int resent;
    }

    static class Order {
        int id;
        String incrementId;
        int customerId;
        /** complete (paid, vouchers issued) or pending (TechProcess, not paid). */
        String status;
        String createdAt;
        String method;
        Address billing;
        List<OrderLine> lines = new ArrayList<>();
        String coupon;
        double subtotal;
        double discount;
        double grandTotal;
    }

    static class RmaItem {
        int orderItemId;
        String name;
        int qty;
        String reason;
        String reasonOther;
    }

    static class Rma {
        int id;
        String incrementId;
        int orderId;
        int customerId;
        String status;
        String dateRequested;
        String email;
        String phone;
        List<RmaItem> items = new ArrayList<>();
        List<String[]> comments = new ArrayList<>();
    }

    static class Alert {
        int notification;
        int sms;
        int email;
        List<String> cities = new ArrayList<>();
    }

    static final String DATE = "yyyy-MM-dd HH:mm:ss";

    final String base;
    final Seed seed;
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Customer> tokens = new HashMap<>();
    final Map<String, Cart> carts = new LinkedHashMap<>();
    /** flash deals: sku -> customer id -> reserved until (ms). */
    final Map<String, Map<String, Long>> reservations = new HashMap<>();
    final Map<String, Integer> sold = new HashMap<>();
    final List<Wishlist> wishlists = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Rma> returns = new ArrayList<>();
    /** alert settings by customer ("customer-" + id) or device token. */
    final Map<String, Alert> alerts = new HashMap<>();
    /** device token -> notification_alert ("1" / "0"). */
    final Map<String, String> deviceTokens = new LinkedHashMap<>();
    /** Razorpay order ids handed out -> customer id. */
    final Map<String, Integer> razorpayOrders = new HashMap<>();
    private int nextId = 1000;

    Shop(String base) {
        this.base = base;
        this.seed = load();
        // A test can make the server announce a newer app version (the splash screen's upgrade dialog).
        seed.app_version = System.getProperty("shopserver.app_version", seed.app_version);
        for (Product p : seed.products) {
            products.put(p.sku, p);
        }
        for (Review r : seed.reviews) {
            r.id = nextId();
        }
        for (SeedOrder so : seed.orders) {
            placeOrder(customerById(so.customer_id), so.lines, customerById(so.customer_id).address, so.method,
                    "complete", System.currentTimeMillis() - so.days_ago * 86400000L, null);
        }
    }

    private static Seed load() {
        InputStream in = Shop.class.getResourceAsStream("catalogue.json");
        try {
            if (in == null) {
                in = new FileInputStream("stubs/shop-server/data/shopserver/catalogue.json");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Seed.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    int nextId() {
        return ++nextId;
    }

    // ---- small helpers ----

    /** A JSON object from key, value pairs (kept in order; null values are left out). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                m.put((String) kv[i], kv[i + 1]);
            }
        }
        return m;
    }

    static String date(long millis) {
        return new SimpleDateFormat(DATE).format(new Date(millis));
    }

    static long parse(String date) {
        try {
            return new SimpleDateFormat(DATE).parse(date).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    static String daysFromNow(int days) {
        return date(System.currentTimeMillis() + days * 86400000L);
    }

    static String now() {
        return date(System.currentTimeMillis());
    }

    String media(String name) {
        return base + "media/" + name + ".png";
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    Product product(String sku) {
        Product p = products.get(sku);
        if (p == null) {
            throw new ShopServer.Fail(404, "The product that was requested doesn't exist. Verify the product and try again.");
        }
        return p;
    }

    City city(String id) {
        for (City c : seed.cities) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    boolean inCity(Product p, String cityId) {
        return cityId == null || cityId.isEmpty() || p.city_ids == null || p.city_ids.contains(cityId);
    }

    /** deal_status: 0 expired, 1 on, 2 coming soon. */
    int status(Product p) {
        return p.starts_in_days > 0 ? 2 : p.ends_in_days < 0 ? 0 : 1;
    }

    boolean inStock(Product p) {
        return p.qty > 0;
    }

    String image(Product p) {
        return media(p.images.get(0));
    }

    /** The icon of the product's own category (the most specific one it lists). */
    String categoryIcon(Product p) {
        String icon = "cat-all";
        for (Category c : seed.categories) {
            if (p.category_ids.contains(c.id) && !"top".equals(c.kind)) {
                icon = c.icon;
            }
        }
        return media(icon);
    }

    String dealUrl(Product p) {
        return base + "viewproduct/" + p.sku;
    }

    int bought(Product p) {
        Integer n = sold.get(p.sku);
        return n == null ? 0 : n;
    }

    /** The product's attributes object (all_products_attributes[0]) with every key the listings and the product page read. */
    Map<String, Object> attributes(Product p) {
        Merchant m = p.merchant;
        return map("special_price", p.special_price, "flash_deal", p.flash_deal, "image", image(p),
                "category_icon", categoryIcon(p), "imgcategory", categoryIcon(p),
                "deal_to_date", daysFromNow(p.ends_in_days), "deal_end_date", daysFromNow(p.ends_in_days),
                "is_returnable", p.is_returnable, "description", p.description,
                "terms_conditions", p.terms_conditions, "deal_highlights", p.deal_highlights,
                "merchant_id", m.id, "merchant_name", m.name, "merchant_address", m.address,
                "merchant_business_description", m.description,
                "merchant_latitude", m.latitude, "merchant_longitue", m.longitude,
                "quantity_and_stock_status", map("is_in_stock", inStock(p), "qty", p.qty));
    }

    List<Review> reviewsOf(String sku) {
        List<Review> list = new ArrayList<>();
        for (Review r : seed.reviews) {
            if (r.sku.equals(sku)) {
                list.add(0, r);
            }
        }
        return list;
    }

    boolean inWishlist(Customer c, String sku) {
        for (Wishlist w : wishlists) {
            if (w.customerId == c.id) {
                for (WishItem i : w.items) {
                    if (i.sku.equals(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---- orders ----

    /**
     * Turns lines into an order: stock and sold counts move, a flash deal's hold is released, paid
     * orders (complete) get voucher codes.
     */
    Order placeOrder(Customer c, List<Line> lines, Address billing, String method, String status, long when, String coupon) {
        Order o = new Order();
        o.id = nextId();
        o.incrementId = String.valueOf(100000000 + o.id);
        o.customerId = c.id;
        o.status = status;
        o.createdAt = date(when);
        o.method = method;
        o.billing = billing;
        o.coupon = coupon;
        for (Line l : lines) {
            Product p = product(l.sku);
            OrderLine ol = new OrderLine();
            ol.itemId = nextId();
            ol.sku = p.sku;
            ol.name = p.name;
            ol.price = p.special_price;
            ol.qty = l.qty;
            ol.gift = l.gift;
            if ("complete".equals(status)) {
                for (int i = 0; i < l.qty; i++) {
                    ol.vouchers.add("V" + o.incrementId.substring(3) + "-" + (ol.itemId % 1000) + "-" + (i + 1));
                }
            }
            o.lines.add(ol);
            p.qty = Math.max(0, p.qty - l.qty);
            sold.put(p.sku, bought(p) + l.qty);
            flashRelease(p.sku, String.valueOf(c.id));
            o.subtotal += ol.price * ol.qty;
        }
        o.subtotal = round(o.subtotal);
        Coupon cp = coupon == null ? null : coupon(coupon);
        o.discount = cp == null ? 0 : round(o.subtotal * cp.percent / 100);
        o.grandTotal = round(o.subtotal - o.discount);
        orders.add(o);
        return o;
    }

    Order order(Customer c, int id) {
        for (Order o : orders) {
            if (o.id == id && o.customerId == c.id) {
                return o;
            }
        }
        throw new ShopServer.Fail(404, "The entity that was requested doesn't exist. Verify the entity and try again.");
    }

    /** Units of an order line that a return may still ask for. */
    int returnable(OrderLine l) {
        int asked = 0;
        for (Rma r : returns) {
            for (RmaItem i : r.items) {
                if (i.orderItemId == l.itemId) {
                    asked += i.qty;
                }
            }
        }
        return "1".equals(product(l.sku).is_returnable) ? l.qty - asked : 0;
    }

    // ---- customers and tokens ----

    Customer customerByEmail(String email) {
        for (Customer c : seed.customers) {
            if (c.email.equalsIgnoreCase(email)) {
                return c;
            }
        }
        return null;
    }

    Customer customerById(int id) {
        for (Customer c : seed.customers) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    String customerList() {
        StringBuilder sb = new StringBuilder();
        for (Customer c : seed.customers) {
            sb.append(sb.length() == 0 ? "" : ", ").append(c.email).append(" / ").append(c.password);
        }
        return sb.toString();
    }

    /** The token of an Authorization header: any "bearer " prefixes (the app sometimes sends two) taken off. */
    static String bearer(String header) {
        String t = header == null ? "" : header.trim();
        while (t.toLowerCase().startsWith("bearer")) {
            t = t.substring(6).trim();
        }
        return t;
    }

    /** The signed-in customer of the call, or null. */
    Customer optionalCustomer(Req r) {
        return tokens.get(bearer(r.authorization));
    }

    /** The signed-in customer of the call; HTTP 401 when the token is missing or unknown. */
    Customer customer(Req r) {
        Customer c = optionalCustomer(r);
        if (c == null) {
            throw new ShopServer.Fail(401, "The consumer isn't authorized to access resources. Sign in first.");
        }
        return c;
    }

    /** Signs the customer in: a new token, and the guest cart's lines moved into the customer's cart. */
    String login(Customer c, String guestToken) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, c);
        Cart guest = carts.get(guestToken);
        if (guest != null && guest.customerId == 0) {
            Cart mine = cartOf(c);
            for (Line l : guest.lines) {
                addLine(mine, l.sku, l.qty, l.gift);
            }
            carts.remove(guestToken);
        }
        return token;
    }

    void logout(String token) {
        tokens.remove(token);
    }

    // ---- carts ----

    /** A guest cart: its id is the guest token that guest-carts hands out. */
    Cart newGuestCart() {
        Cart cart = new Cart();
        cart.id = UUID.randomUUID().toString().replace("-", "");
        carts.put(cart.id, cart);
        return cart;
    }

    /** The customer's open cart, made when there is none. */
    Cart cartOf(Customer c) {
        for (Cart cart : carts.values()) {
            if (cart.customerId == c.id) {
                return cart;
            }
        }
        Cart cart = new Cart();
        cart.id = String.valueOf(nextId());
        cart.customerId = c.id;
        carts.put(cart.id, cart);
        return cart;
    }

    /** The cart of the call's token: the customer's, or the guest cart the guest token names; else 401. */
    Cart cartOfToken(Req r) {
        Customer c = optionalCustomer(r);
        if (c != null) {
            return cartOf(c);
        }
        Cart guest = carts.get(bearer(r.authorization));
        if (guest == null || guest.customerId != 0) {
            throw new ShopServer.Fail(401, "The consumer isn't authorized to access resources. Sign in first.");
        }
        return guest;
    }

    /**
     * A cart named in the path: a guest cart's id is its own credential (the app sends the empty
     * customer header for guests here); a customer's cart needs that customer's token.
     */
    Cart cartById(Req r, String id) {
        Cart cart = carts.get(id);
        if (cart == null) {
            throw new ShopServer.Fail(404, "No such entity with cartId = " + id);
        }
        if (cart.customerId != 0) {
            Customer c = customer(r);
            if (c.id != cart.customerId) {
                throw new ShopServer.Fail(401, "The consumer isn't authorized to access this cart.");
            }
        }
        return cart;
    }

    Line addLine(Cart cart, String sku, int qty, JsonObject gift) {
        for (Line l : cart.lines) {
            if (l.sku.equals(sku) && gift == null && l.gift == null) {
                l.qty += qty;
                return l;
            }
        }
        Line l = new Line();
        l.itemId = nextId();
        l.sku = sku;
        l.qty = qty;
        l.gift = gift;
        cart.lines.add(l);
        return l;
    }

    Line line(Cart cart, int itemId) {
        for (Line l : cart.lines) {
            if (l.itemId == itemId) {
                return l;
            }
        }
        throw new ShopServer.Fail(404, "The " + itemId + " Cart doesn't contain the item.");
    }

    int count(Cart cart) {
        int n = 0;
        for (Line l : cart.lines) {
            n += l.qty;
        }
        return n;
    }

    Coupon coupon(String code) {
        for (Coupon c : seed.coupons) {
            if (c.code.equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    double subtotal(Cart cart) {
        double s = 0;
        for (Line l : cart.lines) {
            s += product(l.sku).special_price * l.qty;
        }
        return round(s);
    }

    double discount(Cart cart) {
        Coupon c = cart.coupon == null ? null : coupon(cart.coupon);
        return c == null ? 0 : round(subtotal(cart) * c.percent / 100);
    }

    // ---- flash deals ----

    private Map<String, Long> reserved(String sku) {
        Map<String, Long> m = reservations.get(sku);
        if (m == null) {
            m = new HashMap<>();
            reservations.put(sku, m);
        }
        long now = System.currentTimeMillis();
        for (Iterator<Long> it = m.values().iterator(); it.hasNext(); ) {
            if (it.next() < now) {
                it.remove();
            }
        }
        return m;
    }

    /** Units of a deal that nobody but this customer holds (only flash deals are held). */
    int free(Product p, String customerId) {
        int held = 0;
        for (Map.Entry<String, Long> e : reserved(p.sku).entrySet()) {
            if (!e.getKey().equals(customerId)) {
                held++;
            }
        }
        return p.qty - held;
    }

    /**
     * The DealStatus message for Init, DealStatus and BuyNowPressed. gqStatus 1 = may buy;
     * gqStatus 0 with wqStatus 1 = all units held by others, wait waitTime seconds; both 0 with
     * qty "0" = sold out. BuyNowPressed reserves a unit for flash_checkout_seconds.
     */
    Map<String, Object> flashDealStatus(String event, String sku, String customerId) {
        Product p = products.get(sku);
        int hold = seed.flash_checkout_seconds;
        if (p == null || !"1".equals(p.flash_deal)) {
            return map("qty", "0", "errFlag", true, "errCode", "NOT_A_FLASH_DEAL", "gqStatus", 0, "wqStatus", 0,
                    "waitTime", 0, "paymentTimeout", hold);
        }
        Map<String, Long> held = reserved(sku);
        int free = free(p, customerId);
        boolean mine = held.containsKey(customerId);
        if ("BuyNowPressed".equals(event) && !mine && free > 0) {
            held.put(customerId, System.currentTimeMillis() + hold * 1000L);
            mine = true;
        }
        if (p.qty <= 0) {
            return map("qty", "0", "errFlag", "BuyNowPressed".equals(event), "errCode", "SOLD_OUT", "gqStatus", 0,
                    "wqStatus", 0, "waitTime", 0, "paymentTimeout", hold);
        }
        if (mine || free > 0) {
            int wait = mine ? (int) ((held.get(customerId) - System.currentTimeMillis()) / 1000) : 0;
            return map("qty", String.valueOf(Math.max(free, 0)), "errFlag", false, "errCode", "", "gqStatus", 1,
                    "wqStatus", 0, "waitTime", wait, "paymentTimeout", hold);
        }
        long first = Long.MAX_VALUE;
        for (long until : held.values()) {
            first = Math.min(first, until);
        }
        int wait = (int) Math.max(1, (first - System.currentTimeMillis() + 999) / 1000);
        return map("qty", String.valueOf(p.qty), "errFlag", "BuyNowPressed".equals(event), "errCode", "ALL_UNITS_HELD",
                "gqStatus", 0, "wqStatus", 1, "waitTime", wait, "paymentTimeout", hold);
    }

    /** The CheckoutStatus message for InitCheckout: the customer's hold (made if a unit is free). */
    Map<String, Object> flashCheckout(String sku, String customerId) {
        Product p = products.get(sku);
        Map<String, Object> m = map("customerid", customerId, "sku", sku);
        if (p == null) {
            m.put("checkoutValidTill", 0L);
            m.put("checkoutWaitTime", 0f);
            return m;
        }
        Map<String, Long> held = reserved(sku);
        if (!held.containsKey(customerId) && free(p, customerId) > 0) {
            held.put(customerId, System.currentTimeMillis() + seed.flash_checkout_seconds * 1000L);
        }
        Long until = held.get(customerId);
        m.put("productId", String.valueOf(p.id));
        m.put("checkoutValidTill", until == null ? 0L : until);
        m.put("checkoutWaitTime", until == null ? 0f : (until - System.currentTimeMillis()) / 1000f);
        m.put("deal_start_time", daysFromNow(p.starts_in_days));
        m.put("deal_end_time", daysFromNow(p.ends_in_days));
        m.put("flashdeal_url", base + "viewproduct/" + p.sku);
        m.put("productUrl", base + "viewproduct/" + p.sku);
        return m;
    }

    void flashRelease(String sku, String customerId) {
        reserved(sku).remove(customerId);
    }
}
