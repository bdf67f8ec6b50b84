// Shop server stand-in for running the app here: customers, tokens, addresses, mobile numbers and OTPs, alerts, device tokens, reviews and wishlists.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers with the keys of PersonalDetailResponse / MyAccount, BillingAddressData,
 * SharedResponse, NotifyCity, ResponseReviewBody, MyProductReview, WishListItem
 * (WishListItemArray), PostWishData and ResponseWishlistAddtocart.
 */
class Accounts {
    /**
     * The store these handlers share. They change its customers, tokens, alerts, reviews and
     * wishlists in place, so later requests through the same Shop see each change.
     */
    private final Shop shop;

    Accounts(Shop shop) {
        this.shop = shop;
    }

    /** POST integration/customernew/token: {username (or email), password} -> {token}; no Authorization header. */
    Object token(Req r) {
        JsonObject b = r.body();
        // The sign-in name comes from username first and falls back to email, so a body with both
        // uses username. With neither, email stays null and the check below answers 401.
        String email = Req.str(b, "username") != null ? Req.str(b, "username") : Req.str(b, "email");
        Shop.Customer c = email == null ? null : shop.customerByEmail(email);
        // An unknown email and a wrong password give the same 401 text. A missing password also
        // fails, since String.equals(null) is false.
        if (c == null || !c.password.equals(Req.str(b, "password"))) {
            throw new ShopServer.Fail(401, "The account sign-in was incorrect or your account is disabled temporarily.");
        }
        // Each sign-in mints a new random token: a UUID's 36 characters minus its four dashes
        // leave 32 hex digits. Earlier tokens of the customer are not removed here.
        String token = UUID.randomUUID().toString().replace("-", "");
        shop.tokens.put(token, c);
        return Shop.map("token", token);
    }

    /** POST integration/customer/logout: the token stops working. */
    Object logout(Req r) {
        shop.customer(r);
        shop.logout(Shop.bearer(r.authorization));
        return Shop.map();
    }

    /** GET customers/me */
    Object me(Req r) {
        return customer(shop.customer(r));
    }

    /**
     * Builds the MyAccount form. Mobile number, verified flag and profile image go in
     * custom_attributes as {attribute_code, value} pairs, not as top-level keys.
     */
    private Map<String, Object> customer(Shop.Customer c) {
        List<Object> attributes = new ArrayList<>();
        // No mobile gives an empty string. The verified flag goes out as the string "1" or "0",
        // not a boolean.
        attributes.add(Shop.map("attribute_code", "mobile_number", "value", c.mobile == null ? "" : c.mobile));
        attributes.add(Shop.map("attribute_code", "is_verified", "value", c.mobile_verified ? "1" : "0"));
        // The media key is "customer-" plus the id, e.g. customer 7 gives "customer-7".
        attributes.add(Shop.map("attribute_code", "profile_image", "value", shop.media("customer-" + c.id)));
        return Shop.map("id", c.id, "email", c.email, "firstname", c.firstname, "lastname", c.lastname,
                "gender", c.gender, "custom_attributes", attributes);
    }

    /**
     * PUT customers/update/me: {customer: {email, firstname, lastname, gender, custom_attributes}}
     * updates the person (answer: the customer); {customer: {..., addresses: [...]}} replaces the
     * address (answer: the address).
     */
    Object updateMe(Req r) {
        // Each field below is optional and changes only when present in the customer object.
        Shop.Customer c = shop.customer(r);
        JsonObject b = Req.child(r.body(), "customer");
        String email = Req.str(b, "email");
        // The email changes only when it differs ignoring case. Re-sending the same address in
        // other casing keeps the stored one and skips the duplicate check.
        if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(c.email)) {
            Shop.Customer other = shop.customerByEmail(email);
            if (other != null) {
                throw new ShopServer.Fail(400, "A customer with the same email address already exists.");
            }
            c.email = email;
        }
        if (Req.str(b, "firstname") != null) {
            c.firstname = Req.str(b, "firstname");
        }
        if (Req.str(b, "lastname") != null) {
            c.lastname = Req.str(b, "lastname");
        }
        // Only the first address in a non-empty addresses array is used, and the method returns
        // right after storing it. Gender and custom_attributes in the same body are then not
        // applied, though email and names above already were.
        if (b.has("addresses") && b.get("addresses").isJsonArray() && b.getAsJsonArray("addresses").size() > 0) {
            JsonObject a = b.getAsJsonArray("addresses").get(0).getAsJsonObject();
            Shop.Address address = new Shop.Address();
            // A replacement keeps the old address id. A customer without an address, or with id 0,
            // gets a new one from shop.nextId.
            address.id = c.address != null && c.address.id != 0 ? c.address.id : shop.nextId();
            // Missing address names fall back to the customer's names as just updated. The address
            // email is set from the customer's email on every save.
            address.firstname = Req.str(a, "firstname") != null ? Req.str(a, "firstname") : c.firstname;
            address.lastname = Req.str(a, "lastname") != null ? Req.str(a, "lastname") : c.lastname;
            address.email = c.email;
            address.street = strings(a.get("street"));
            address.city = Req.str(a, "city");
            address.postcode = Req.str(a, "postcode");
            address.telephone = Req.str(a, "telephone");
            // The country is "IN" when the address gives none.
            address.country_id = Req.str(a, "country_id") == null ? "IN" : Req.str(a, "country_id");
            address.middlename = Req.str(a, "middlename");
            address.prefix = Req.str(a, "prefix");
            JsonObject region = Req.child(a, "region");
            address.region = Req.str(region, "region");
            address.region_code = Req.str(region, "region_code");
            // region_id is read from the address first, then from its region object, then 0. For
            // example, {region_id: 5, region: {region_id: 9}} gives 5.
            address.region_id = Req.num(a, "region_id", Req.num(region, "region_id", 0));
            c.address = address;
            return address(c);
        }
        // Gender is read only when the key is present, with the current value as the fallback.
        if (b.has("gender")) {
            c.gender = Req.num(b, "gender", c.gender);
        }
        if (b.has("custom_attributes") && b.get("custom_attributes").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("custom_attributes")) {
                JsonObject attr = e.getAsJsonObject();
                // Only the mobile_number attribute is read; other attribute codes are skipped.
                if ("mobile_number".equals(Req.str(attr, "attribute_code"))) {
                    String mobile = Req.str(attr, "value");
                    // A new number clears the verified flag, so it must pass mobile/verify and
                    // verifyotp again. Re-sending the same number keeps the flag.
                    if (mobile != null && !mobile.equals(c.mobile)) {
                        c.mobile = mobile;
                        c.mobile_verified = false;
                    }
                }
            }
        }
        return customer(c);
    }

    /**
     * Turns a JSON array into strings, with JSON nulls as empty strings. A missing or non-array
     * element gives an empty list, never null, so callers can store the result directly.
     */
    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement s : e.getAsJsonArray()) {
                list.add(s.isJsonNull() ? "" : s.getAsString());
            }
        }
        return list;
    }

    /** GET customers/me/billingAddress (billing and shipping alike); 404 while the customer has none. */
    Object billingAddress(Req r) {
        Shop.Customer c = shop.customer(r);
        // A customer who never saved an address through updateMe gets 404 here.
        if (c.address == null) {
            throw new ShopServer.Fail(404, "The customer has no billing address yet.");
        }
        return address(c);
    }

    private Map<String, Object> address(Shop.Customer c) {
        Shop.Address a = c.address;
        // An address held with id 0 gets a real id the first time it is shown and keeps it,
        // because the object is changed in place.
        if (a.id == 0) {
            a.id = shop.nextId();
        }
        // The region goes out both nested and as a top-level region_id. Null middlename and prefix
        // become empty strings, while the other fields go out as stored.
        return Shop.map("id", a.id,
                "region", Shop.map("region_code", a.region_code, "region", a.region, "region_id", a.region_id),
                "region_id", a.region_id, "country_id", a.country_id, "street", a.street, "telephone", a.telephone,
                "postcode", a.postcode, "city", a.city, "middlename", a.middlename == null ? "" : a.middlename,
                "prefix", a.prefix == null ? "" : a.prefix);
    }

    /** PUT customers/mobile/verify: {mobileNumber} - an OTP is "sent" (the catalogue's fixed code). */
    Object mobileVerify(Req r) {
        Shop.Customer c = shop.customer(r);
        String mobile = Req.str(r.body(), "mobileNumber");
        // The number must be exactly ten digits, with no spaces, plus sign or country code. For
        // example, "9876543210" passes and "+919876543210" fails. A bad number answers status
        // false, not an error code.
        if (mobile == null || !mobile.matches("[0-9]{10}")) {
            return Shop.map("status", false, "message", "Enter a valid 10-digit mobile number.");
        }
        // The number is only pending here. The customer's mobile stays as it was until verifyOtp
        // gets the right code, and a second call replaces the pending number.
        c.pendingMobile = mobile;
        // The code is the seed's single OTP, the same for every customer and number. It is printed
        // to the console rather than sent.
        c.pendingOtp = shop.seed.otp;
        System.out.println("[shop server] OTP for " + mobile + ": " + c.pendingOtp);
        return Shop.map("status", true, "message", "An OTP was sent to " + mobile + ".");
    }

    /** PUT customers/mobile/verifyotp: {verifyCode} - a right code verifies the pending number. */
    Object verifyOtp(Req r) {
        Shop.Customer c = shop.customer(r);
        String code = Req.str(r.body(), "verifyCode");
        // This fails when no OTP is pending, which includes any time after a successful verify,
        // since the fields are cleared below. A wrong code leaves the pending OTP in place, so the
        // user can try again.
        if (c.pendingOtp == null || !c.pendingOtp.equals(code)) {
            return Shop.map("status", false, "message", "The OTP is not valid.");
        }
        // The pending number is copied into mobile before the pending fields are cleared.
        c.mobile = c.pendingMobile;
        c.mobile_verified = true;
        c.pendingOtp = null;
        c.pendingMobile = null;
        return Shop.map("status", true, "message", "Your mobile number " + c.mobile + " is verified.");
    }

    /** GET customers/alert?device_token=...: the customer's (else the device's) alert channels and cities (one NotifyCity in a list). */
    Object alertCities(Req r) {
        // Lists every seeded city with a selected flag. For example, a customer who chose cities
        // "1" and "3" sees those two true and the rest false.
        Shop.Alert a = alert(r, r.q("device_token"));
        List<Object> cities = new ArrayList<>();
        for (Shop.City c : shop.seed.cities) {
            // Seeded city ids are strings sent as numbers, so each one must parse as an int.
            cities.add(Shop.map("city_id", Integer.parseInt(c.id), "city_name", c.name, "selected", a.cities.contains(c.id)));
        }
        // The single settings entry is wrapped in a one-element list.
        return Collections.singletonList(Shop.map("notification_alert", a.notification, "sms_alert", a.sms,
                "email_alert", a.email, "cities", cities));
    }

    /** Kept per signed-in customer (the app sends the device token only while push is on), else per device. */
    private Shop.Alert alert(Req r, String deviceToken) {
        // A signed-in customer's settings are keyed "customer-<id>", so they follow the account
        // across devices. Without a customer, the device token is the key.
        Shop.Customer c = shop.optionalCustomer(r);
        String key = c != null ? "customer-" + c.id : deviceToken;
        Shop.Alert a = shop.alerts.get(key);
        // First use creates the settings. Push starts on unless addDeviceToken stored this device
        // token with "0". The other flags and the cities start as Shop.Alert leaves them.
        if (a == null) {
            a = new Shop.Alert();
            a.notification = "0".equals(shop.deviceTokens.get(deviceToken)) ? 0 : 1;
            shop.alerts.put(key, a);
        }
        return a;
    }

    /** POST customers/alert: {alertData: {device_token, device_type, notification_alert, mobile_alert, email_alert, deal_city}} */
    Object updateAlert(Req r) {
        JsonObject d = Req.child(r.body(), "alertData");
        String token = Req.str(d, "device_token");
        // A missing device_token becomes an empty string, so every request without a customer and
        // without a token uses the settings kept under "".
        Shop.Alert a = alert(r, token == null ? "" : token);
        // Each flag keeps its value when absent, but deal_city always replaces the city list: a
        // body without it leaves an empty list.
        a.notification = Req.num(d, "notification_alert", a.notification);
        a.sms = Req.num(d, "mobile_alert", a.sms);
        a.email = Req.num(d, "email_alert", a.email);
        a.cities = strings(d.get("deal_city"));
        return Shop.map("status", true, "message", "Your alert settings were saved.");
    }

    /** POST devicetokenmaster/addtoken: {deviceTokenData: {device_type, device_token, notification_alert}} */
    Object addDeviceToken(Req r) {
        JsonObject d = Req.child(r.body(), "deviceTokenData");
        String token = Req.str(d, "device_token");
        if (token == null || token.isEmpty()) {
            return Shop.map("status", false, "message", "The device token is missing.");
        }
        // Anything but the string "0", including a missing value, counts as on and is stored as
        // "1".
        String on = "0".equals(Req.str(d, "notification_alert")) ? "0" : "1";
        shop.deviceTokens.put(token, on);
        // Only settings keyed by this device token are updated. A signed-in customer's settings
        // under "customer-<id>" keep their own flag.
        if (shop.alerts.containsKey(token)) {
            shop.alerts.get(token).notification = Integer.parseInt(on);
        }
        return Shop.map("status", true, "message", "The device token was saved.");
    }

    /** POST products/writereview: {reviewData: {sku, nickname, detail, email (the form's summary, kept as the title), ratingData: [{rating_name, value}]}} */
    Object writeReview(Req r) {
        Shop.Customer c = shop.customer(r);
        JsonObject d = Req.child(r.body(), "reviewData");
        Shop.Product p = shop.product(Req.str(d, "sku"));
        String detail = Req.str(d, "detail");
        if (detail == null || detail.trim().isEmpty()) {
            return Shop.map("status", false, "message", "Write a few words about the deal.");
        }
        // Only the first rating entry is read. Without ratingData or a value, the rating is 5.
        int rating = 5;
        if (d.has("ratingData") && d.get("ratingData").isJsonArray() && d.getAsJsonArray("ratingData").size() > 0) {
            rating = Req.num(d.getAsJsonArray("ratingData").get(0).getAsJsonObject(), "value", 5);
        }
        Shop.Review rev = new Shop.Review();
        rev.id = shop.nextId();
        rev.sku = p.sku;
        rev.customer_id = c.id;
        rev.nickname = Req.str(d, "nickname") == null || Req.str(d, "nickname").isEmpty() ? c.firstname : Req.str(d, "nickname");
        // The body's email field carries the review summary, which becomes the title.
        String summary = Req.str(d, "email");
        // With no summary, a detail over 30 characters is cut to its first 30 plus "...". For
        // example, a 45-character detail gives 33 characters. A shorter detail is used whole. Only
        // the summary is trimmed.
        rev.title = summary != null && !summary.trim().isEmpty() ? summary.trim()
                : detail.length() > 30 ? detail.substring(0, 30) + "..." : detail;
        rev.detail = detail;
        // The rating is clamped to 1..5, so 0 becomes 1 and 9 becomes 5.
        rev.rating = Math.max(1, Math.min(5, rating));
        rev.created_at = Shop.now();
        shop.seed.reviews.add(rev);
        return Shop.map("status", true, "message", "Thank you for your review.");
    }

    /** GET customer/reviews: the customer's own reviews, newest first (all published: review_status 1). */
    Object myReviews(Req r) {
        Shop.Customer c = shop.customer(r);
        List<Object> list = new ArrayList<>();
        for (Shop.Review rev : shop.seed.reviews) {
            if (rev.customer_id == c.id) {
                Shop.Product p = shop.product(rev.sku);
                // Inserting each match at index 0 reverses the stored order. Since writeReview
                // appends, the newest review comes first.
                list.add(0, Shop.map("product_name", p.name, "product_image", shop.image(p), "detail", rev.detail,
                        "created_at", rev.created_at, "review_status", 1,
                        "ratings", Collections.singletonList(Shop.map("value", rev.rating))));
            }
        }
        return list;
    }

    // ---- wishlists ----

    /** GET wishlist/list */
    Object wishlists(Req r) {
        Shop.Customer c = shop.customer(r);
        List<Object> list = new ArrayList<>();
        // Only this customer's lists are included, in shop.wishlists order. List and item ids are
        // sent as strings.
        for (Shop.Wishlist w : shop.wishlists) {
            if (w.customerId == c.id) {
                List<Object> items = new ArrayList<>();
                for (Shop.WishItem i : w.items) {
                    Shop.Product p = shop.product(i.sku);
                    // The deal's first city gives city_name; a deal with no cities gets null.
                    Shop.City city = p.city_ids.isEmpty() ? null : shop.city(p.city_ids.get(0));
                    items.add(Shop.map("wishlist_item_id", String.valueOf(i.id), "sku", p.sku, "name", p.name,
                            "price", p.special_price, "city_name", city == null ? null : city.name,
                            "image_url", shop.image(p), "category_icon", shop.categoryIcon(p), "flash_deal", p.flash_deal,
                            "is_addtocart", shop.status(p) == 1 && shop.inStock(p), "wishlist_bought", shop.bought(p)));
                }
                list.add(Shop.map("wishlist_name", w.name, "wishlist_id", String.valueOf(w.id), "updated_at", w.updatedAt,
                        "item_count", w.items.size(), "items", items));
            }
        }
        return list;
    }

    /** POST wishlist/createwishlistitem: {wishlistName, sku, addNewWishlist ("true" = make the list), wishId} */
    Object addToWishlist(Req r) {
        Shop.Customer c = shop.customer(r);
        JsonObject b = r.body();
        String name = Req.str(b, "wishlistName");
        String sku = Req.str(b, "sku");
        shop.product(sku);
        Shop.Wishlist w;
        // Only the exact string "true" makes a new list. Anything else, including a missing flag,
        // adds to the list named by wishId.
        if ("true".equals(Req.str(b, "addNewWishlist"))) {
            if (name == null || name.trim().isEmpty()) {
                return wishAnswer(b, "false", "Enter a wishlist name.", null);
            }
            // Names must be unique among the customer's lists, compared case-sensitively, so
            // "Gifts" and "gifts" can both exist. A clash answers with the existing list's id.
            for (Shop.Wishlist other : shop.wishlists) {
                if (other.customerId == c.id && other.name.equals(name)) {
                    return wishAnswer(b, "false", "A wishlist named " + name + " already exists.", String.valueOf(other.id));
                }
            }
            w = new Shop.Wishlist();
            w.id = shop.nextId();
            w.customerId = c.id;
            w.name = name;
            shop.wishlists.add(w);
        } else {
            // A missing wishId reads as 0. Only the customer's own lists can match.
            w = wishlist(c, Req.num(b, "wishId", 0));
        }
        // A deal appears at most once per list. A list made just above is empty, so this check
        // cannot fail for it.
        for (Shop.WishItem i : w.items) {
            if (i.sku.equals(sku)) {
                return wishAnswer(b, "false", "The deal is already in " + w.name + ".", String.valueOf(w.id));
            }
        }
        Shop.WishItem item = new Shop.WishItem();
        item.id = shop.nextId();
        item.sku = sku;
        w.items.add(item);
        w.updatedAt = Shop.now();
        return wishAnswer(b, "true", "The deal was added to " + w.name + ".", String.valueOf(w.id));
    }

    /**
     * Echoes the request's wishlistName, sku and addNewWishlist along with the outcome. Here
     * status is the string "true" or "false", unlike the boolean status of the other wishlist
     * answers.
     */
    private static Map<String, Object> wishAnswer(JsonObject b, String status, String message, String wishId) {
        return Shop.map("wishlistName", Req.str(b, "wishlistName"), "sku", Req.str(b, "sku"),
                "addNewWishlist", Req.str(b, "addNewWishlist"), "message", message, "status", status, "wishId", wishId);
    }

    /**
     * The search covers only the customer's own lists, so another customer's list id gives the
     * same 404 as an unknown one.
     */
    private Shop.Wishlist wishlist(Shop.Customer c, int id) {
        for (Shop.Wishlist w : shop.wishlists) {
            if (w.id == id && w.customerId == c.id) {
                return w;
            }
        }
        throw new ShopServer.Fail(404, "No such wishlist: " + id);
    }

    /** The customer's wishlist item with this id, and its list. */
    private Object[] wishItem(Shop.Customer c, int itemId) {
        // Searches every list of the customer and returns the first item with this id as {list,
        // item}.
        for (Shop.Wishlist w : shop.wishlists) {
            if (w.customerId == c.id) {
                for (Shop.WishItem i : w.items) {
                    if (i.id == itemId) {
                        return new Object[]{w, i};
                    }
                }
            }
        }
        throw new ShopServer.Fail(404, "No such wishlist item: " + itemId);
    }

    /** PUT wishlist/remove/{wishlist_item_id} */
    Object removeWishlistItem(Req r) {
        Shop.Customer c = shop.customer(r);
        Object[] found = wishItem(c, r.pathInt("wishlist_item_id"));
        Shop.Wishlist w = (Shop.Wishlist) found[0];
        w.items.remove(found[1]);
        w.updatedAt = Shop.now();
        return Shop.map("status", true, "message", "The deal was removed from " + w.name + ".");
    }

    /** POST wishlist/move: {moveItem: {item_id, wishlist_id}} */
    Object moveWishlistItem(Req r) {
        Shop.Customer c = shop.customer(r);
        JsonObject m = Req.child(r.body(), "moveItem");
        Object[] found = wishItem(c, Req.num(m, "item_id", 0));
        Shop.Wishlist from = (Shop.Wishlist) found[0];
        Shop.WishItem item = (Shop.WishItem) found[1];
        Shop.Wishlist to = wishlist(c, Req.num(m, "wishlist_id", 0));
        // A move within one list answers status false.
        if (to == from) {
            return Shop.map("status", false, "message", "The deal is already in " + to.name + ".");
        }
        // If the target already holds the same deal, the item is only dropped from the source,
        // leaving one copy. Neither list's updatedAt changes in that case.
        for (Shop.WishItem i : to.items) {
            if (i.sku.equals(item.sku)) {
                from.items.remove(item);
                return Shop.map("status", true, "message", "The deal was moved to " + to.name + ".");
            }
        }
        from.items.remove(item);
        to.items.add(item);
        from.updatedAt = Shop.now();
        to.updatedAt = Shop.now();
        return Shop.map("status", true, "message", "The deal was moved to " + to.name + ".");
    }

    /** POST wishlist/sharewishlist: {shareData: {wishlist_id, shareEmail}} */
    Object shareWishlist(Req r) {
        Shop.Customer c = shop.customer(r);
        JsonObject d = Req.child(r.body(), "shareData");
        Shop.Wishlist w = wishlist(c, Req.num(d, "wishlist_id", 0));
        String email = Req.str(d, "shareEmail");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Shop.map("status", false, "message", "Enter a valid email address.");
        }
        // The address is only recorded on the list; nothing is sent from here.
        w.sharedWith.add(email);
        return Shop.map("status", true, "message", "Your wishlist " + w.name + " was shared with " + email + ".");
    }

    /** POST wishlist/addtocart: {itemData: {item_id, qty, confirm_data}} - same "proceed" question as add to cart. */
    Object wishlistToCart(Req r) {
        Shop.Customer c = shop.customer(r);
        JsonObject d = Req.child(r.body(), "itemData");
        // Only the item's sku is used. The item stays in its wishlist after going to the cart.
        Shop.WishItem item = (Shop.WishItem) wishItem(c, Req.num(d, "item_id", 0))[1];
        Shop.Cart cart = shop.cartOf(c);
        boolean inCart = false;
        for (Shop.Line l : cart.lines) {
            // Gift lines don't count, so a deal held only as a gift goes straight in.
            inCart |= l.sku.equals(item.sku) && l.gift == null;
        }
        // Without confirm_data "allowed", a deal already in the cart is not added. The answer
        // still has status true, asks to proceed and gives the current count.
        if (inCart && !"allowed".equals(Req.str(d, "confirm_data"))) {
            return Shop.map("status", true, "message", "The deal is already in your cart. Do you want to proceed?",
                    "total_cart_qty", String.valueOf(shop.count(cart)));
        }
        // Runs the same deal checks and line adding as checkout's add to cart. A qty below 1 is
        // raised to 1.
        Map<String, Object> added = new Carts(shop).add(cart, item.sku, Math.max(1, Req.num(d, "qty", 1)), null,
                "You added the deal to your shopping cart.");
        // Carts.add gives status as the string "true" or "false"; this endpoint turns it into a
        // boolean.
        added.put("status", "true".equals(added.get("status")));
        return added;
    }
}
