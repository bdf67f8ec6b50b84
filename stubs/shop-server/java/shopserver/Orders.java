// Shop server stand-in for running the app here: checkout (billing address, payment methods, Razorpay order ids, placing orders), orders, gift resends and returns.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers with the keys of BillingAddreshGet, PaymentDisplay (PaymentMethod, Totals,
 * ItemCheckOut), OrderIdResponse, OrderId, thankyoupage.model.Example (also order.model.Item),
 * ResponseResend, MyReturns, MyreturnOrderResponse, PostReturnResponse and ResponseSingle.
 * Razorpay payments are taken only with the signature Razorpay would give
 * (HMAC-SHA256 of "order_id|payment_id" with the catalogue's key secret) and are complete at
 * once (vouchers); TechProcess orders stay pending (not paid, no vouchers, no returns).
 */
class Orders {
    private final Shop shop;

    Orders(Shop shop) {
        this.shop = shop;
    }

    /** GET checkout/mine/billing-address: the cart's billing address, else the customer's; 404 when there is none. */
    Object checkoutBillingAddress(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Address a = shop.cartOf(c).billing != null ? shop.cartOf(c).billing : c.address;
        if (a == null) {
            // No address yet: an empty one (no first name), which checkout reads as "save it".
            return Shop.map("street", new ArrayList<>(), "email", c.email);
        }
        return Shop.map("firstname", a.firstname != null ? a.firstname : c.firstname,
                "lastname", a.lastname != null ? a.lastname : c.lastname, "street", a.street, "city", a.city,
                "postcode", a.postcode, "telephone", a.telephone, "email", c.email);
    }

    /** POST carts/mine/billing-address: {address: {...}} - the cart's billing address; the plain-text answer is its id. */
    Object setCheckoutBillingAddress(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Address a = address(Req.child(r.body(), "address"), c);
        shop.cartOf(c).billing = a;
        return new ShopServer.Text(String.valueOf(a.id));
    }

    /** An address from the app's address bodies (AddressRequestBody.address, RequestBillingAddress). */
    private Shop.Address address(JsonObject a, Shop.Customer c) {
        Shop.Address address = new Shop.Address();
        address.id = shop.nextId();
        address.firstname = Req.str(a, "firstname");
        address.lastname = Req.str(a, "lastname");
        address.email = c.email;
        address.street = Accounts.strings(a.get("street"));
        address.city = Req.str(a, "city");
        address.postcode = Req.str(a, "postcode");
        address.telephone = Req.str(a, "telephone");
        address.country_id = Req.str(a, "country_id") == null ? "IN" : Req.str(a, "country_id");
        address.region = Req.str(a, "region");
        address.region_code = Req.str(a, "region_code");
        address.region_id = Req.num(a, "region_id", 0);
        if (Req.num(a, "save_in_address_book", 0) == 1 || c.address == null) {
            c.address = address;
        }
        return address;
    }

    /** GET checkout/mine/payment-information: methods, the cart's totals, the terms and privacy texts. */
    Object paymentMethods(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Cart cart = shop.cartOf(c);
        List<Object> methods = new ArrayList<>();
        for (Shop.PaymentMethod m : shop.seed.payment_methods) {
            methods.add(Shop.map("code", m.code));
        }
        List<Object> items = new ArrayList<>();
        for (Shop.Line l : cart.lines) {
            Shop.Product p = shop.product(l.sku);
            items.add(Shop.map("name", p.name, "qty", (double) l.qty, "price", p.special_price));
        }
        return Shop.map("payment_methods", methods,
                "totals", Shop.map("grand_total", Shop.round(shop.subtotal(cart) - shop.discount(cart)),
                        "base_currency_code", "INR", "items", items),
                "aggrement_data", shop.seed.terms.content, "aggrement_policy_text", shop.seed.privacy.content);
    }

    /** GET payment/razorpay/order: a gateway order id for the cart's total. */
    Object razorpayOrder(Req r) {
        Shop.Customer c = shop.customer(r);
        if (shop.cartOf(c).lines.isEmpty()) {
            return Shop.map("status", false, "message", "Your cart is empty.");
        }
        // In this stub the id is only made to look like a Razorpay order id and is kept in
        // razorpayOrders, whereas a real Razorpay order is created through Razorpay's Orders API,
        // so Razorpay itself holds no order with this id.
        String id = "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14);
        shop.razorpayOrders.put(id, c.id);
        return Shop.map("status", true, "rzp_order_id", id, "message", "");
    }

    /**
     * POST checkout/mine/payment-information: {paymentMethod: {method, extensionAttributes,
     * additionalData}, billing_address} - places the cart as an order; answer {id}.
     */
    Object placeOrder(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Cart cart = shop.cartOf(c);
        if (cart.lines.isEmpty()) {
            throw new ShopServer.Fail(400, "The cart is empty.");
        }
        for (Shop.Line l : cart.lines) {
            Shop.Product p = shop.product(l.sku);
            if (shop.status(p) != 1 || shop.free(p, String.valueOf(c.id)) < l.qty) {
                throw new ShopServer.Fail(400, p.name + " is no longer available in this quantity.");
            }
        }
        JsonObject payment = Req.child(r.body(), "paymentMethod");
        String method = Req.str(payment, "method");
        String status;
        if ("razorpay".equals(method)) {
            JsonObject extra = Req.child(payment, "additionalData");
            String order = Req.str(extra, "order_id");
            String paymentId = Req.str(extra, "rzp_payment_id");
            Integer owner = order == null ? null : shop.razorpayOrders.get(order);
            if (owner == null || owner != c.id || paymentId == null
                    || !signature(order + "|" + paymentId).equals(Req.str(extra, "rzp_signature"))) {
                throw new ShopServer.Fail(400, "The payment could not be verified.");
            }
            shop.razorpayOrders.remove(order);
            status = "complete";
        } else if ("techprocess".equals(method)) {
            status = "pending";
        } else {
            throw new ShopServer.Fail(400, "The requested payment method is not available.");
        }
        Shop.Address billing = r.body().has("billing_address") ? address(Req.child(r.body(), "billing_address"), c)
                : cart.billing != null ? cart.billing : c.address;
        Shop.Order o = shop.placeOrder(c, cart.lines, billing, method, status, System.currentTimeMillis(),
                shop.discount(cart) > 0 ? cart.coupon : null);
        shop.carts.remove(cart.id);
        return Shop.map("id", o.id);
    }

    private String signature(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(shop.seed.razorpay_key_secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET customers/orders?pageNumber&pageSize: newest first. */
    Object orders(Req r) {
        Shop.Customer c = shop.customer(r);
        List<Object> items = new ArrayList<>();
        for (Shop.Order o : Catalogue.page(ordersOf(c), r.qInt("pageNumber", 1), r.qInt("pageSize", 0))) {
            items.add(order(o, c));
        }
        return Shop.map("items", items);
    }

    private List<Shop.Order> ordersOf(Shop.Customer c) {
        List<Shop.Order> list = new ArrayList<>();
        for (Shop.Order o : shop.orders) {
            if (o.customerId == c.id) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** GET customers/orders/{id}: the thank-you page, the order view and the return form read it. */
    Object order(Req r) {
        Shop.Customer c = shop.customer(r);
        return order(shop.order(c, r.pathInt("id")), c);
    }

    private Map<String, Object> order(Shop.Order o, Shop.Customer c) {
        boolean paid = !"pending".equals(o.status);
        List<Object> items = new ArrayList<>();
        List<Object> rmaItems = new ArrayList<>();
        for (Shop.OrderLine l : o.lines) {
            Shop.Product p = shop.product(l.sku);
            String expires = Shop.date(Shop.parse(o.createdAt) + 90 * 86400000L);
            List<Object> vouchers = new ArrayList<>();
            for (String v : l.vouchers) {
                vouchers.add(Shop.map("vouchers", v, "vouchers_pdf_url", shop.media("voucher-" + v),
                        "deal_voucher_expiration_date", expires));
            }
            items.add(Shop.map("item_id", l.itemId, "sku", l.sku, "name", l.name, "price", l.price,
                    "qty_ordered", (double) l.qty,
                    "extension_attributes", Shop.map("is_giftcart", l.gift == null ? "0" : "1",
                            "gift_item_data", l.gift == null ? Shop.map() : Carts.gift(l.gift),
                            "vouchers_data", vouchers,
                            "vouchers_pdf_urls", l.vouchers.isEmpty() ? "" : shop.media("voucher-" + l.vouchers.get(0)),
                            "buy_it_again", shop.status(p) == 1 && shop.inStock(p),
                            "deal_voucher_expiration_date", expires, "image_url", shop.image(p),
                            "is_voucher_available", !l.vouchers.isEmpty())));
            int available = paid ? shop.returnable(l) : 0;
            if (available > 0) {
                rmaItems.add(Shop.map("id", l.itemId, "name", l.name, "type", "simple", "available_qty", available,
                        "attributes", Collections.singletonList(reasonAttribute())));
            }
        }
        Shop.Address a = o.billing != null ? o.billing : new Shop.Address();
        return Shop.map("entity_id", o.id, "increment_id", o.incrementId, "status", o.status, "created_at", o.createdAt,
                "customer_firstname", c.firstname, "customer_lastname", c.lastname, "customer_email", c.email,
                "subtotal", o.subtotal, "grand_total", o.grandTotal,
                "billing_address", Shop.map("firstname", a.firstname, "lastname", a.lastname, "street", a.street,
                        "city", a.city, "postcode", a.postcode, "telephone", a.telephone, "email", c.email, "region", a.region),
                "payment", Shop.map("method", o.method, "additional_information", Collections.singletonList(methodTitle(o.method)),
                        "amount_ordered", o.grandTotal, "base_amount_ordered", o.grandTotal,
                        "amount_paid", paid ? o.grandTotal : 0.0, "shipping_amount", 0.0, "base_shipping_amount", 0.0,
                        "entity_id", (double) o.id, "parent_id", (double) o.id),
                "items", items,
                "extension_attributes", Shop.map("can_create_return", !rmaItems.isEmpty(), "rma_items", rmaItems));
    }

    private String methodTitle(String code) {
        for (Shop.PaymentMethod m : shop.seed.payment_methods) {
            if (m.code.equals(code)) {
                return m.title;
            }
        }
        return code;
    }

    /** The reason question of a return line; option keys come from the labels, "other" asks for text. */
    private Map<String, Object> reasonAttribute() {
        List<Object> options = new ArrayList<>();
        for (String label : shop.seed.return_reasons) {
            options.add(Shop.map("key", reasonKey(label), "label", label));
        }
        return Shop.map("attribute_code", "reason", "frontend_input", "select", "frontend_label", "Reason to return",
                "is_required", 1, "sort_order", 1, "options", options);
    }

    private static String reasonKey(String label) {
        return label.toLowerCase().replaceAll("[^a-z0-9]+", "_");
    }

    /** The label of a reason key; the app sends the key. */
    private String reasonLabel(String key) {
        for (String label : shop.seed.return_reasons) {
            if (reasonKey(label).equals(key)) {
                return label;
            }
        }
        return null;
    }

    /** POST resendgift: {resend: {item_id, email, phone, option (email, sms or both)}} */
    Object resendGift(Req r) {
        Shop.Customer c = shop.customer(r);
        JsonObject d = Req.child(r.body(), "resend");
        int itemId = Req.num(d, "item_id", 0);
        for (Shop.Order o : ordersOf(c)) {
            for (Shop.OrderLine l : o.lines) {
                if (l.itemId == itemId) {
                    if (l.gift == null) {
                        return Shop.map("status", false, "message", "This item was not bought as a gift.");
                    }
                    String option = Req.str(d, "option") == null ? "email" : Req.str(d, "option");
                    if (!option.equals("sms") && Req.str(d, "email") != null && !Req.str(d, "email").isEmpty()) {
                        l.gift.addProperty("gift-recipient-email", Req.str(d, "email"));
                    }
                    if (!option.equals("email") && Req.str(d, "phone") != null && !Req.str(d, "phone").isEmpty()) {
                        l.gift.addProperty("gift-recipient-mobile", Req.str(d, "phone"));
                    }
                    l.resent++;
                    return Shop.map("status", true, "message", "The gift was sent again (" + option + ").");
                }
            }
        }
        throw new ShopServer.Fail(404, "No such order item: " + itemId);
    }

    // ---- returns ----

    /** GET customers/rmaorders?pageNumber&pageSize: the orders a return can still be made for. */
    Object returnableOrders(Req r) {
        Shop.Customer c = shop.customer(r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Shop.Order o : ordersOf(c)) {
            Map<String, Object> view = order(o, c);
            if (Boolean.TRUE.equals(((Map<?, ?>) view.get("extension_attributes")).get("can_create_return"))) {
                all.add(view);
            }
        }
        return Shop.map("items", Catalogue.page(all, r.qInt("pageNumber", 1), r.qInt("pageSize", 0)));
    }

    /** GET customer/returns: oldest first (the app reverses the list to show the newest first). */
    Object returns(Req r) {
        Shop.Customer c = shop.customer(r);
        List<Object> items = new ArrayList<>();
        for (Shop.Rma rma : shop.returns) {
            if (rma.customerId == c.id) {
                items.add(Shop.map("entity_id", rma.id, "increment_id", rma.incrementId, "status", rma.status,
                        "date_requested", rma.dateRequested, "customer_name", c.firstname + " " + c.lastname));
            }
        }
        return Shop.map("items", items);
    }

    /**
     * POST customer/returns: {order_id, rmaData: {customer_custom_email, customer_custom_phone,
     * rma_comment, items: [{order_item_id, qty_requested, reason, reason_other}]}}
     */
    Object createReturn(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Order o = shop.order(c, Req.num(r.body(), "order_id", 0));
        JsonObject data = Req.child(r.body(), "rmaData");
        Shop.Rma rma = new Shop.Rma();
        if (data.has("items") && data.get("items").isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                Shop.OrderLine line = null;
                for (Shop.OrderLine l : o.lines) {
                    line = l.itemId == Req.num(i, "order_item_id", 0) ? l : line;
                }
                int qty = Req.num(i, "qty_requested", 0);
                String reason = Req.str(i, "reason");
                if (line == null || qty < 1 || qty > shop.returnable(line)) {
                    return Shop.map("status", false, "message", "Enter a quantity you can return for each item.");
                }
                if (reason == null || reasonLabel(reason) == null) {
                    return Shop.map("status", false, "message", "Choose a reason for each item.");
                }
                Shop.RmaItem item = new Shop.RmaItem();
                item.orderItemId = line.itemId;
                item.name = line.name;
                item.qty = qty;
                item.reason = reason;
                item.reasonOther = Req.str(i, "reason_other");
                rma.items.add(item);
            }
        }
        if (rma.items.isEmpty()) {
            return Shop.map("status", false, "message", "Choose at least one item to return.");
        }
        rma.id = shop.nextId();
        rma.incrementId = "R" + o.incrementId + "-" + (rma.id % 100);
        rma.orderId = o.id;
        rma.customerId = c.id;
        rma.status = "pending";
        rma.dateRequested = Shop.now();
        rma.email = Req.str(data, "customer_custom_email") == null ? c.email : Req.str(data, "customer_custom_email");
        rma.phone = Req.str(data, "customer_custom_phone");
        String comment = Req.str(data, "rma_comment");
        if (comment != null && !comment.trim().isEmpty()) {
            rma.comments.add(new String[]{comment, rma.dateRequested});
        }
        shop.returns.add(rma);
        return Shop.map("status", true, "message", "Your return #" + rma.incrementId + " was requested.");
    }

    private Shop.Rma rma(Shop.Customer c, int id) {
        for (Shop.Rma rma : shop.returns) {
            if (rma.id == id && rma.customerId == c.id) {
                return rma;
            }
        }
        throw new ShopServer.Fail(404, "No such return: " + id);
    }

    /** GET customer/returns/{id} */
    Object returnById(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Rma rma = rma(c, r.pathInt("id"));
        Shop.Order o = shop.order(c, rma.orderId);
        Shop.Address a = o.billing != null ? o.billing : new Shop.Address();
        List<Object> items = new ArrayList<>();
        for (Shop.RmaItem i : rma.items) {
            items.add(Shop.map("item_name", i.name, "qty_requested", i.qty, "qty_returned", 0, "status", rma.status));
        }
        List<Object> comments = new ArrayList<>();
        for (String[] comment : rma.comments) {
            comments.add(Shop.map("comment", comment[0], "created_at", comment[1]));
        }
        return Shop.map("entity_id", rma.id, "increment_id", rma.incrementId, "order_increment_id", o.incrementId,
                "status", rma.status, "date_requested", rma.dateRequested, "customer_custom_email", rma.email,
                "billing_address", Shop.map("firstname", a.firstname, "lastname", a.lastname, "street", a.street,
                        "city", a.city, "region", a.region, "postcode", a.postcode, "telephone", a.telephone),
                "items", items, "comments", comments);
    }

    /** POST customer/returns/{id}/comments: {data: {rma_entity_id, comment, visible_on_front, customer_notified}} */
    Object returnComment(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Rma rma = rma(c, r.pathInt("id"));
        String comment = Req.str(Req.child(r.body(), "data"), "comment");
        if (comment == null || comment.trim().isEmpty()) {
            return Shop.map("status", false, "message", "Write a comment first.");
        }
        rma.comments.add(new String[]{comment, Shop.now()});
        return Shop.map("status", true, "message", "Your comment was added.");
    }
}
