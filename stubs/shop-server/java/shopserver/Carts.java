// Shop server stand-in for running the app here: guest and customer carts, items, quantities, coupons, buy now and gift-a-friend lines.
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers with the keys of CartId, ExampleGetCart (CartItemGetData, TotalSegment,
 * ExtensionAttributesCartId), CartBadgeResponse, AddtoCartResponse, ResponseSingle (and its
 * subclasses), GifttofriendResponse and GetUpDatedGiftData. A guest's cart id is the guest token;
 * a customer's cart id is a number and needs the customer's token.
 */
class Carts {
    private final Shop shop;

    Carts(Shop shop) {
        this.shop = shop;
    }

    /** POST guest-carts: a new guest cart; the plain-text answer is the guest token (= its cart id). */
    Object guestCart(Req r) {
        return new ShopServer.Text(shop.newGuestCart().id);
    }

    /** GET checkout/cart/getcartid: the cart of the token (guest or customer); a customer also gets the token back. */
    Object cartId(Req r) {
        Shop.Cart cart = shop.cartOfToken(r);
        Shop.Customer c = shop.optionalCustomer(r);
        return Shop.map("cart_id", cart.id, "token", c == null ? "" : Shop.bearer(r.authorization));
    }

    /** GET checkout/cart/items/{cart_id}: the cart, or with cart_batch=1 only its item count (the badge). */
    Object cartItems(Req r) {
        Shop.Cart cart = shop.cartById(r, r.path("cart_id"));
        if (r.qInt("cart_batch", 0) == 1) {
            return Shop.map("total_cart_qty", String.valueOf(shop.count(cart)));
        }
        return cart(cart);
    }

    Map<String, Object> cart(Shop.Cart cart) {
        List<Object> items = new ArrayList<>();
        double savings = 0;
        for (Shop.Line l : cart.lines) {
            Shop.Product p = shop.product(l.sku);
            items.add(Shop.map("item_id", l.itemId, "sku", p.sku, "qty", l.qty, "name", p.name, "price", p.special_price,
                    "extension_attributes", Shop.map("image_url", shop.image(p), "is_returnable", p.is_returnable,
                            "product_status", shop.status(p) == 1 && p.qty >= l.qty,
                            "is_giftcart", l.gift == null ? "0" : "1")));
            savings += (p.price - p.special_price) * l.qty;
        }
        double subtotal = shop.subtotal(cart);
        double discount = shop.discount(cart);
        List<Object> segments = new ArrayList<>();
        segments.add(Shop.map("code", "subtotal", "value", subtotal));
        if (discount > 0) {
            segments.add(Shop.map("code", "discount", "value", -discount));
        }
        segments.add(Shop.map("code", "grand_total", "value", Shop.round(subtotal - discount)));
        return Shop.map("items", items, "total_cart_qty", String.valueOf(shop.count(cart)), "total_segments", segments,
                "coupon_code", discount > 0 ? cart.coupon : "", "savings", String.valueOf(Shop.round(savings + discount)));
    }

    /**
     * POST checkout/cart/additem: {cartItem: {sku, qty}, confirmData}. A deal already in the cart
     * is only added again with confirmData "allowed"; the first answer asks to proceed.
     */
    Object addItem(Req r) {
        Shop.Cart cart = shop.cartOfToken(r);
        JsonObject item = Req.child(r.body(), "cartItem");
        String sku = Req.str(item, "sku");
        int qty = Math.max(1, Req.num(item, "qty", 1));
        boolean inCart = false;
        for (Shop.Line l : cart.lines) {
            inCart |= l.sku.equals(sku) && l.gift == null;
        }
        if (inCart && !"allowed".equals(Req.str(r.body(), "confirmData"))) {
            return Shop.map("status", "true", "message", "The deal is already in your cart. Do you want to proceed?",
                    "total_cart_qty", String.valueOf(shop.count(cart)));
        }
        return add(cart, sku, qty, null, "You added the deal to your shopping cart.");
    }

    /** Adds a line after the deal checks; the AddtoCartResponse form. */
    Map<String, Object> add(Shop.Cart cart, String sku, int qty, JsonObject gift, String message) {
        Shop.Product p = shop.product(sku);
        String problem = problem(cart, p, qty);
        if (problem != null) {
            return Shop.map("status", "false", "message", problem, "total_cart_qty", String.valueOf(shop.count(cart)));
        }
        shop.addLine(cart, sku, qty, gift);
        return Shop.map("status", "true", "message", message, "total_cart_qty", String.valueOf(shop.count(cart)));
    }

    /** Why qty more of the deal can't go in the cart, or null. */
    private String problem(Shop.Cart cart, Shop.Product p, int qty) {
        int have = 0;
        for (Shop.Line l : cart.lines) {
            have += l.sku.equals(p.sku) ? l.qty : 0;
        }
        if (shop.status(p) == 2) {
            return "This deal has not started yet.";
        }
        if (shop.status(p) == 0) {
            return "This deal has expired.";
        }
        if (have + qty > p.qty) {
            return p.qty == 0 ? "This deal is sold out." : "The requested qty is not available.";
        }
        if ("1".equals(p.flash_deal) && have + qty > 1) {
            return "A flash deal can be bought once per order.";
        }
        return null;
    }

    /** POST checkout/buynow: {cartItem: {sku, qty}} - one unit into the customer's cart (kept at one if it is there already). */
    Object buyNow(Req r) {
        Shop.Customer c = shop.customer(r);
        Shop.Cart cart = shop.cartOf(c);
        String sku = Req.str(Req.child(r.body(), "cartItem"), "sku");
        for (Shop.Line l : cart.lines) {
            if (l.sku.equals(sku) && l.gift == null) {
                return Shop.map("status", "true", "message", "The deal is in your cart.", "total_cart_qty", String.valueOf(shop.count(cart)));
            }
        }
        return add(cart, sku, 1, null, "The deal is in your cart.");
    }

    /** DELETE checkout/{cartId}/items/{itemId} */
    Object removeItem(Req r) {
        Shop.Cart cart = shop.cartById(r, r.path("cartId"));
        Shop.Line l = shop.line(cart, r.pathInt("itemId"));
        cart.lines.remove(l);
        if (cart.lines.isEmpty()) {
            cart.coupon = null;
        }
        return Shop.map("status", true, "message", "The deal was removed from your cart.");
    }

    /** PUT checkout/{cartId}/items/{itemId}: {cartItem: {cart_id, item_id, qty}} */
    Object updateItem(Req r) {
        Shop.Cart cart = shop.cartById(r, r.path("cartId"));
        Shop.Line l = shop.line(cart, r.pathInt("itemId"));
        int qty = Req.num(Req.child(r.body(), "cartItem"), "qty", l.qty);
        if (qty < 1) {
            return Shop.map("status", false, "message", "The quantity can't be less than 1. Remove the deal instead.");
        }
        String problem = problem(cart, shop.product(l.sku), qty - l.qty);
        if (qty > l.qty && problem != null) {
            return Shop.map("status", false, "message", problem);
        }
        l.qty = qty;
        return Shop.map("status", true, "message", "The quantity was updated to " + qty + ".");
    }

    /** PUT checkout/{cartId}/coupons/{couponCode} */
    Object applyCoupon(Req r) {
        Shop.Cart cart = shop.cartById(r, r.path("cartId"));
        Shop.Coupon coupon = shop.coupon(r.path("couponCode").trim());
        if (coupon == null) {
            return Shop.map("status", false, "message", "The coupon code isn't valid. Verify the code and try again.");
        }
        if (cart.lines.isEmpty()) {
            return Shop.map("status", false, "message", "The cart is empty.");
        }
        cart.coupon = coupon.code;
        return Shop.map("status", true, "message", "The coupon code " + coupon.code + " was applied (" + coupon.description + ").");
    }

    /** DELETE checkout/{cartId}/coupons/ */
    Object cancelCoupon(Req r) {
        Shop.Cart cart = shop.cartById(r, r.path("cartId"));
        if (cart.coupon == null) {
            return Shop.map("status", false, "message", "No coupon is applied.");
        }
        cart.coupon = null;
        return Shop.map("status", true, "message", "The coupon code was removed.");
    }

    /** POST gifttofriend: {giftfrienddata: {...}, sku} - the deal goes into the customer's cart as a gift line. */
    Object giftToFriend(Req r) {
        Shop.Customer c = shop.customer(r);
        JsonObject gift = Req.child(r.body(), "giftfrienddata");
        Map<String, Object> added = add(shop.cartOf(c), Req.str(r.body(), "sku"), 1, gift,
                "The gift for " + Req.str(gift, "gift-recipient-name") + " was added to your cart.");
        return Shop.map("status", "true".equals(added.get("status")), "message", added.get("message"));
    }

    /** POST gifttofrienupdate: {quoteid, itemid, giftfrienddata} - new recipient details for a gift line. */
    Object giftToFriendUpdate(Req r) {
        Shop.Cart cart = shop.cartById(r, Req.str(r.body(), "quoteid"));
        Shop.Line l = shop.line(cart, Req.num(r.body(), "itemid", 0));
        l.gift = Req.child(r.body(), "giftfrienddata");
        return Shop.map("status", true, "message", "The gift details were updated.");
    }

    /** GET gifttofrienddata/{itemId}/{cartId} */
    Object giftData(Req r) {
        Shop.Cart cart = shop.cartById(r, r.path("cartId"));
        Shop.Line l = shop.line(cart, r.pathInt("itemId"));
        return gift(l.gift);
    }

    /** The GetUpDatedGiftData form of gift-recipient details. */
    static Map<String, Object> gift(JsonObject g) {
        return Shop.map("name", Req.str(g, "gift-recipient-name"), "email", Req.str(g, "gift-recipient-email"),
                "mobile", Req.str(g, "gift-recipient-mobile"), "message", Req.str(g, "gift-recipient-message"));
    }
}
