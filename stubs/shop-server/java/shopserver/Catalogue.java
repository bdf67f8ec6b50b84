// Shop server stand-in for running the app here: the catalogue calls (cities, categories, deal listings, products, search, reviews, pages).
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers with the keys of the app's models: CityName, Categories, DealListing (also ProductList
 * and AllProducts), FutureDealsResponse / ToursNTravel, DealNearBy, SearchResponse,
 * ProductDetails, ReviewGetData, AboutUs, GiftMessage, AppVersionResponse.
 */
class Catalogue {
    private final Shop shop;

    Catalogue(Shop shop) {
        this.shop = shop;
    }

    /** GET appversion/custom/me/android: the splash screen offers an upgrade when this is above its own (45); -Dshopserver.app_version, read on each request, announces another. */
    Object appVersion(Req r) {
        return Shop.map("app_version", System.getProperty("shopserver.app_version", shop.seed.app_version));
    }

    /** GET listcities */
    Object cities(Req r) {
        List<Object> list = new ArrayList<>();
        for (Shop.City c : shop.seed.cities) {
            list.add(Shop.map("city_id", c.id, "city_name", c.name));
        }
        return list;
    }

    /** GET catalog/categories: the four entries the dashboard keeps by label (All Deals, Category, Travel and Tours, Future Deals). */
    Object categories(Req r) {
        List<Object> list = new ArrayList<>();
        for (Shop.Category c : shop.seed.categories) {
            if ("top".equals(c.kind)) {
                list.add(Shop.map("key", c.id, "label", c.name));
            }
        }
        return list;
    }

    /**
     * GET listproducts: deals of the city, narrowed by category_id, deal type (dod, dow, dom;
     * sent as searchCriteria[dealType] or searchCriteria[deal_type]), deal_category, price
     * ("a-b", "-b", "a-"), sorted by searchCriteria[sort_key] and paged (empty page size = all).
     */
    Object listProducts(Req r) {
        String dealType = r.q("searchCriteria[dealType]").isEmpty() ? r.q("searchCriteria[deal_type]") : r.q("searchCriteria[dealType]");
        List<Shop.Product> found = new ArrayList<>();
        for (Shop.Product p : shop.products.values()) {
            if (shop.inCity(p, r.q("app_city_id"))
                    && (r.q("category_id").isEmpty() || p.category_ids.contains(r.q("category_id")))
                    && (dealType.isEmpty() || dealType.equals(p.deal_type))
                    && (r.q("deal_category").isEmpty() || p.category_ids.contains(r.q("deal_category")))
                    && inPriceRange(p, r.q("price"))) {
                found.add(p);
            }
        }
        sort(found, r.q("searchCriteria[sort_key]"));
        List<Object> items = new ArrayList<>();
        for (Shop.Product p : page(found, r.qInt("searchCriteria[currentPage]", 1), r.qInt("searchCriteria[pageSize]", 0))) {
            items.add(listing(p));
        }
        return Shop.map("items", items, "navigation", Collections.singletonList(navigation()), "sort_option", sortOptions());
    }

    /** The filter sheet: price ranges and the deal categories. */
    private Map<String, Object> navigation() {
        List<Object> prices = new ArrayList<>();
        for (String range : new String[]{"-500", "500-1000", "1000-2000", "2000-"}) {
            prices.add(Shop.map("filterName", "Price", "label", range, "value", range));
        }
        List<Object> categories = new ArrayList<>();
        for (Shop.Category c : shop.seed.categories) {
            if ("deals".equals(c.kind)) {
                categories.add(Shop.map("filterName", "Category", "label", c.name, "value", c.id));
            }
        }
        return Shop.map("price", prices, "deal_category", categories);
    }

    private List<Object> sortOptions() {
        List<Object> list = new ArrayList<>();
        list.add(Shop.map("label", "Popular", "value", "position"));
        list.add(Shop.map("label", "Price: Low to High", "value", "price_asc"));
        list.add(Shop.map("label", "Price: High to Low", "value", "price_desc"));
        list.add(Shop.map("label", "Ending soon", "value", "ending_soon"));
        list.add(Shop.map("label", "Newest", "value", "newest"));
        return list;
    }

    private static boolean inPriceRange(Shop.Product p, String range) {
        if (range.isEmpty() || !range.contains("-")) {
            return true;
        }
        String[] ends = range.split("-", -1);
        double low = ends[0].trim().isEmpty() ? 0 : Double.parseDouble(ends[0].trim());
        double high = ends[1].trim().isEmpty() ? Double.MAX_VALUE : Double.parseDouble(ends[1].trim());
        return p.special_price >= low && p.special_price <= high;
    }

    private static void sort(List<Shop.Product> list, String key) {
        Comparator<Shop.Product> by;
        switch (key) {
            case "price_asc":
            case "ASC":
                by = Comparator.comparingDouble(p -> p.special_price);
                break;
            case "price_desc":
            case "DESC":
                by = Comparator.comparingDouble((Shop.Product p) -> p.special_price).reversed();
                break;
            case "ending_soon":
                by = Comparator.comparingInt(p -> p.ends_in_days);
                break;
            case "newest":
                by = Comparator.comparingInt((Shop.Product p) -> p.starts_in_days).reversed();
                break;
            default:
                by = Comparator.comparingInt(p -> p.position);
        }
        list.sort(by);
    }

    /** One page (pages count from 1; 0 or less is the first page; size 0 = everything). */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            return all;
        }
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A deal as the listings read it (DealListing.ItemsBean, SearchResponse.ItemsBean, FutureDealsResponse.ItemsBean). */
    Map<String, Object> listing(Shop.Product p) {
        return Shop.map("sku", p.sku, "name", p.name, "price", p.price, "deal_status", shop.status(p),
                "deal_end_date", Shop.daysFromNow(p.ends_in_days),
                "all_products_attributes", Collections.singletonList(shop.attributes(p)));
    }

    /** GET category/products: future deals and tours (tour_city narrows tours; tour_location_filter lists their places). */
    Object categoryProducts(Req r) {
        String category = r.q("category_id");
        List<Shop.Product> found = new ArrayList<>();
        Set<String> places = new LinkedHashSet<>();
        for (Shop.Product p : shop.products.values()) {
            if (shop.inCity(p, r.q("app_city_id")) && p.category_ids.contains(category)) {
                if (p.tour_city != null) {
                    places.add(p.tour_city);
                }
                if (r.q("tour_city").isEmpty() || r.q("tour_city").equals(p.tour_city)) {
                    found.add(p);
                }
            }
        }
        sort(found, "position");
        List<Object> items = new ArrayList<>();
        for (Shop.Product p : page(found, r.qInt("searchCriteria[currentPage]", 1), r.qInt("searchCriteria[pageSize]", 0))) {
            items.add(listing(p));
        }
        Map<String, Object> answer = Shop.map("items", items);
        if (!places.isEmpty()) {
            List<Object> filter = new ArrayList<>();
            for (String place : places) {
                filter.add(Shop.map("label", place, "value", place));
            }
            answer.put("tour_location_filter", filter);
        }
        return answer;
    }

    /**
     * GET dealnearbyme: one row per live deal and merchant, in the city named by current_city
     * (a city of the list, or a merchant's place), else in app_city_id's city.
     */
    Object dealsNearBy(Req r) {
        String here = r.q("current_city").trim();
        Shop.City city = null;
        for (Shop.City c : shop.seed.cities) {
            if (c.name.equalsIgnoreCase(here)) {
                city = c;
            }
        }
        if (city == null) {
            city = shop.city(r.q("app_city_id"));
        }
        List<Object> items = new ArrayList<>();
        for (Shop.Product p : shop.products.values()) {
            boolean near = city != null ? shop.inCity(p, city.id)
                    : !here.isEmpty() && p.merchant.place.toLowerCase().contains(here.toLowerCase());
            if (near && shop.status(p) == 1) {
                items.add(Shop.map("merchant_id", Integer.parseInt(p.merchant.id), "merchant_name", p.merchant.name,
                        "merchant_address", p.merchant.address,
                        "merchant_latitude", Double.parseDouble(p.merchant.latitude),
                        "merchant_longitude", Double.parseDouble(p.merchant.longitude),
                        "city_name", city == null ? here : city.name, "current_city", here,
                        "place", p.merchant.place, "zip_code", p.merchant.zip_code,
                        "sku", p.sku, "deal_title", p.name, "deal_description", p.description,
                        "deal_image", shop.image(p), "deal_url", shop.dealUrl(p),
                        "deal_scheduled_deal_from_date", Shop.daysFromNow(p.starts_in_days)));
            }
        }
        return Shop.map("items", items);
    }

    /** POST searchproducts: deals of the city whose name or description holds the query; price DESC or ASC orders them by price. */
    Object search(Req r) {
        String query = r.q("query").trim().toLowerCase();
        List<Shop.Product> found = new ArrayList<>();
        for (Shop.Product p : shop.products.values()) {
            if (shop.inCity(p, r.q("app_city_id")) && inPriceRange(p, r.q("price"))
                    && (p.name.toLowerCase().contains(query) || p.description.toLowerCase().contains(query))) {
                found.add(p);
            }
        }
        sort(found, r.q("price"));
        List<Object> items = new ArrayList<>();
        for (Shop.Product p : page(found, r.qInt("searchCriteria[currentPage]", 1), r.qInt("searchCriteria[pageSize]", 0))) {
            items.add(listing(p));
        }
        return Shop.map("items", items);
    }

    /** GET viewproduct/{sku}: the product page; wishlist_flag is 1 when the signed-in customer has it in a wishlist. */
    Object viewProduct(Req r) {
        Shop.Product p = shop.product(r.path("id"));
        Shop.Customer c = shop.optionalCustomer(r);
        List<Object> media = new ArrayList<>();
        for (String name : p.images) {
            media.add(Shop.map("file", shop.media(name)));
        }
        List<Object> related = new ArrayList<>();
        for (String sku : p.related_skus) {
            Shop.Product other = shop.products.get(sku);
            if (other != null) {
                related.add(Shop.map("sku", other.sku, "name", other.name, "price", other.special_price,
                        "all_products_attributes", Collections.singletonList(shop.attributes(other))));
            }
        }
        return Shop.map("id", p.id, "sku", p.sku, "name", p.name, "price", String.valueOf(p.price),
                "deal_status", shop.status(p), "deal_end_date", Shop.daysFromNow(p.ends_in_days),
                "deal_full_url", shop.dealUrl(p), "no_product_brought", shop.bought(p),
                "wishlist_flag", c != null && shop.inWishlist(c, p.sku) ? 1 : 0,
                "media_gallery_entries", media,
                "all_products_attributes", Collections.singletonList(shop.attributes(p)),
                "related_products", related);
    }

    /** GET products/{sku}/reviews: newest first. */
    Object reviews(Req r) {
        Shop.Product p = shop.product(r.path("id"));
        List<Object> list = new ArrayList<>();
        for (Shop.Review rev : shop.reviewsOf(p.sku)) {
            Shop.Customer author = shop.customerById(rev.customer_id);
            list.add(Shop.map("title", rev.title, "detail", rev.detail, "nickname", rev.nickname,
                    "created_at", rev.created_at, "profile_image", shop.media(author == null ? "guest" : "customer-" + author.id),
                    "ratings", Collections.singletonList(Shop.map("value", rev.rating))));
        }
        return list;
    }

    /** GET cms/cmsPageIdentifier/aboutus-ente-deal */
    Object aboutUs(Req r) {
        return Shop.map("content_heading", shop.seed.about_us.title, "content", shop.seed.about_us.content);
    }

    /** GET giftmessages */
    Object giftMessages(Req r) {
        return Shop.map("message", shop.seed.gift_messages);
    }
}
