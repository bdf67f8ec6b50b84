/*
 * Declares the store's REST endpoints as a Retrofit interface. Each method maps an HTTP verb to a
 * relative path, and calling it yields a Call that sends nothing until it is executed or enqueued.
 * @Path values fill the braces in the path, and @Query values are appended after any fixed query
 * string written into the path. Retrofit omits a query whose value is null but throws on a null
 * path value. @Body objects go through the configured converter. @Header("Authorization") passes
 * the caller's string unchanged, so any token prefix is the caller's job. Most methods also send
 * an app_city_id query value.
 */
package com.renlario.remote;

import com.renlario.aboutus.model.AboutUs;
import com.renlario.alldeal.model.AllProducts;
import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.cart.model.CouponCodeResponse;
import com.renlario.cart.model.CouponsCancleResponse;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.fcm.model.AppVersionResponse;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.giftfriend.model.GetUpDatedGiftData;
import com.renlario.giftfriend.model.GiftMessage;
import com.renlario.giftfriend.model.GiftfriendUpdateRequestBody;
import com.renlario.giftfriend.model.GiftfrientdataRequest;
import com.renlario.giftfriend.model.GifttofriendResponse;
import com.renlario.model.AddressRequestBody;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.BillingAddreshGet;
import com.renlario.model.BillingAddressRequest;
import com.renlario.model.BuyNowItem;
import com.renlario.model.CartId;
import com.renlario.model.DealListing;
import com.renlario.model.DealNearBy;
import com.renlario.model.FinalCartItem;
import com.renlario.model.FutureDealsResponse;
import com.renlario.model.Mobileverification;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.model.NotifyCity;
import com.renlario.model.OTPVerification;
import com.renlario.model.OrderId;
import com.renlario.model.OrderIdResponse;
import com.renlario.model.PaymentDisplay;
import com.renlario.model.PostWishData;
import com.renlario.model.ProductList;
import com.renlario.model.RequestBodyReviewData;
import com.renlario.model.RequestBodyShareData;
import com.renlario.model.RequestBodySingleUpdate;
import com.renlario.model.RequestMoveItem;
import com.renlario.model.RequestResend;
import com.renlario.model.RequestWistListAddTocart;
import com.renlario.model.ResponseResend;
import com.renlario.model.ResponseReviewBody;
import com.renlario.model.ResponseWishlistAddtocart;
import com.renlario.model.ReturnCommentRequest;
import com.renlario.model.ReturnRequest;
import com.renlario.model.SharedResponse;
import com.renlario.model.TokenData;
import com.renlario.model.UpdateAlertCity;
import com.renlario.model.UpdatePersonalDetails;
import com.renlario.model.paymentmodel.PaymentMainTechProcess;
import com.renlario.myaccount.model.BillingAddressData;
import com.renlario.myaccount.model.Categories;
import com.renlario.myaccount.model.LogoutResponse;
import com.renlario.myaccount.model.MyAccount;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myproductreview.model.MyProductReview;
import com.renlario.oderModel.PaymentMain;
import com.renlario.order.model.Example;
import com.renlario.pdp.model.ProductDetails;
import com.renlario.returnorder.model.PostReturnResponse;
import com.renlario.review.model.ReviewGetData;
import com.renlario.search.model.SearchResponse;
import com.renlario.selectcity.model.CityName;
import com.renlario.toursntravel.model.ToursNTravel;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiServices {

    /**
     * Posts the credentials object and reads the token back into the same TokenData type; it takes
     * no Authorization header, so it can run before any token exists.
     */
    @POST("integration/customernew/token")
    Call<TokenData> getToken(@Body TokenData obj);

    /**
     * The reply is typed as a plain String, so the converter hands back the body as text; the
     * address travels in the body and the city id in the query.
     */
    @POST("carts/mine/billing-address")
    Call<String> updateBillingAddresh(@Header("Authorization") String header,
                                      @Body AddressRequestBody obj, @Query("app_city_id") String cityID);

    /**
     * Uses the same GET path and response type as getshippingAddress; the two differ only by name.
     */
    @GET("customers/me/billingAddress")
    Call<BillingAddressData> getBillingAddress(@Header("Authorization") String header);

    /**
     * Page size 50 and page 1 are fixed in the path, so the city id is the only value that changes
     * between calls.
     */
    @GET("listproducts?searchCriteria[pageSize]=50&searchCriteria[currentPage]=1")
    Call<ProductList> getAllDeal(@Query("app_city_id") String cityID);

    /**
     * Each filter is its own query value: passing null leaves that filter out, while an empty
     * string is still sent as an empty parameter. versionNumber is a primitive int, so it is
     * always sent.
     */
    @GET("listproducts")
    Call<DealListing> getAllDealData(@Query("category_id") String cateID, @Query("searchCriteria[sort_key]") String key,
                                     @Query("deal_category") String dealCategory, @Query("price") String price, @Query("searchCriteria[currentPage]") String pageNumber,
                                     @Query("searchCriteria[pageSize]") String pageSize, @Query("app_city_id") String cityID, @Query("searchCriteria[deal_type]") String dealType,@Query("versionNumber") int versionNumber);

    @GET("catalog/categories?")
    Call<List<Categories>> getCategories(@Query("app_city_id") String cityID);

    @GET("listproducts?listproducts?searchCriteria[pageSize]=&searchCriteria[currentPage]=&searchCriteria[dealType]=dow")
    Call<DealListing> getWeekOffDeal(@Query("app_city_id") String cityID,@Query("versionNumber") int versionNumber);

    /**
     * pageSize and currentPage are sent empty by the fixed query; this and getMonthOffDeal differ
     * only in their fixed dealType value.
     */
    @GET("listproducts?searchCriteria[pageSize]=&searchCriteria[currentPage]=&searchCriteria[dealType]=dod")
    Call<DealListing> getDayOffDeal(@Query("app_city_id") String cityID,@Query("versionNumber") int versionNumber);

    @GET("listproducts?searchCriteria[pageSize]=&searchCriteria[currentPage]=&searchCriteria[dealType]=dom")
    Call<DealListing> getMonthOffDeal(@Query("app_city_id") String cityID,@Query("versionNumber") int versionNumber);

    /**
     * The product id fills the path segment, so a null id throws when the call is built and no
     * request goes out.
     */
    @GET("viewproduct/{id}")
    Call<ProductDetails> getProductData(@Path("id") String key, @Header("Authorization") String token, @Query("app_city_id") String cityID);

    @GET("giftmessages")
    Call<GiftMessage> getGiftmessage();

    /**
     * Sends two city values as separate query parameters, app_city_id and current_city, together
     * with the token.
     */
    @GET("dealnearbyme")
    Call<DealNearBy> getDealNearBy(@Header("Authorization") String header,
                                   @Query("app_city_id") String cityID, @Query("current_city") String city);
    /**
     * Shares its path with getToursNTravels but parses the reply as FutureDealsResponse; the page
     * criteria are Strings, so null values are dropped.
     */
    @GET("category/products")
    Call<FutureDealsResponse> getFutureDeals(@Query("category_id") String cateID,
                                             @Query("app_city_id") String cityID, @Query("searchCriteria[currentPage]") String pageNo,
                                             @Query("searchCriteria[pageSize]") String pageSize);

    /**
     * Same category endpoint as getFutureDeals plus a tour_city value, with the reply parsed as
     * ToursNTravel.
     */
    @GET("category/products")
    Call<ToursNTravel> getToursNTravels(@Query("category_id") String cateID,
                                        @Query("app_city_id") String cityID, @Query("tour_city") String city,
                                        @Query("searchCriteria[currentPage]") String pageNumber, @Query("searchCriteria[pageSize]") String pageSize);

    /**
     * The page identifier is fixed in the path, so every call fetches the same CMS page and only
     * the token and city vary.
     */
    @GET("cms/cmsPageIdentifier/aboutus-ente-deal")
    Call<AboutUs> getAboutUsData(@Header("Authorization") String header,
                                 @Query("app_city_id") String cityID);

    /**
     * Sends the OTP body with the token and, unlike mobileVerification just below, no city id.
     */
    @PUT("customers/mobile/verifyotp")
    Call<SharedResponse> verifyOTP(@Header("Authorization") String header,
                                   @Body OTPVerification obj);

    @PUT("customers/mobile/verify")
    Call<SharedResponse> mobileVerification(@Header("Authorization") String header,
                                            @Query("app_city_id") String cityID, @Body Mobileverification obj);

    /**
     * getCustomer reads this same path into MyAccount; here the reply is parsed as
     * PersonalDetailResponse.
     */
    @GET("customers/me")
    Call<PersonalDetailResponse> getPersonalDetail(@Header("Authorization") String header);

    @GET("customers/me/billingAddress")
    Call<BillingAddressData> getshippingAddress(@Header("Authorization") String header);

    /**
     * Paging uses plain pageNumber and pageSize ints, not searchCriteria keys, so both are always
     * sent; fetchReturnableOrder pages the same way.
     */
    @GET("customers/orders")
    Call<Example> getOrderHistory(@Header("Authorization") String header,
                                  @Query("app_city_id") String cityID,
                                  @Query("pageNumber") int pageNumber,
                                  @Query("pageSize") int pageSize);

    @GET("customers/me")
    Call<MyAccount> getCustomer(@Header("Authorization") String header);

    /**
     * Shares its PUT path with updateBillingAddress, which sends a BillingAddressRequest body
     * instead.
     */
    @PUT("customers/update/me")
    Call<MyAccount> updatePersonalDetails(@Header("Authorization") String header,
                                          @Body UpdatePersonalDetails obj);

    /**
     * The int item id and the String cart id both fill path segments, and Retrofit URL-encodes
     * them by default.
     */
    @GET("gifttofrienddata/{itemId}/{cartId}")
    Call<GetUpDatedGiftData> getUpdatedGiftData(@Header("Authorization") String header,
                                                @Path("itemId") int itemid,
                                                @Path("cartId") String cartID,
                                                @Query("app_city_id") String cityID);

    /**
     * Returns the thank-you-page Example, written in full because the imported Example is the
     * order package's type; a null boxed orderid throws before sending.
     */
    @GET("customers/orders/{id}")
    Call<com.renlario.thankyoupage.model.Example> getOrderDetailsOnThankYouPage(@Header("Authorization") String header,
                                                @Path("id") Integer orderid,
                                                @Query("app_city_id") String cityID);

    /**
     * A POST with no body that carries everything in the query string; page number and size are
     * ints and always sent, while a null price is left out.
     */
    @POST("searchproducts")
    Call<SearchResponse> getSearchResults(@Query("app_city_id") String cityID,
                                          @Query("query") String query,
                                          @Query("searchCriteria[currentPage]") int pageNumber,
                                          @Query("searchCriteria[pageSize]") int pageSize,
                                          @Query("price") String price);

    /**
     * Takes no header and no query values, so it can run without a token or a city id.
     */
    @GET("listcities")
    Call<List<CityName>> getCityNameData();

    @POST("resendgift")
    Call<ResponseResend> sendResendGift(@Header("Authorization") String header,
                                        @Query("app_city_id") String cityID,
                                        @Body RequestResend obj);

    /**
     * Posts the edited gift data and reads back the same GifttofriendResponse type that
     * getGifttoFriend returns.
     */
    @POST("gifttofrienupdate")
    Call<GifttofriendResponse> UpdateGifttoFriendEdit(@Header("Authorization") String header,
                                                      @Query("app_city_id") String cityID,
                                                      @Body GiftfriendUpdateRequestBody obj);

    @POST("customers/alert")
    Call<SharedResponse> updateCity(@Header("Authorization") String header,
                                    @Body UpdateAlertCity obj);

    /**
     * Keyed by device_token instead of a city id, and returns a list of NotifyCity entries for
     * that token.
     */
    @GET("customers/alert")
    Call<List<NotifyCity>> getNotifyCity(@Header("Authorization") String header,
                                         @Query("device_token") String token);

    /**
     * Requests a Razorpay order using only the token and city id; no cart data is passed in this
     * call.
     */
    @GET("payment/razorpay/order")
    Call<OrderIdResponse> getRazorPayOrderId(@Header("Authorization") String header,
                                             @Query("app_city_id") String cityID);

    @Headers("Content-Type: application/json")
    @POST("gifttofriend")
    Call<GifttofriendResponse> getGifttoFriend(@Header("Authorization") String header,
                                               @Query("app_city_id") String cityID,
                                               @Body GiftfrientdataRequest obj);

    @POST("products/writereview")
    Call<ResponseReviewBody> sendWritereview(@Header("Authorization") String header,
                                             @Body RequestBodyReviewData obj);

    /**
     * Reads reviews by product id in the path, with no token or city, while sendWritereview
     * requires the Authorization header.
     */
    @GET("products/{id}/reviews")
    Call<List<ReviewGetData>> getReviewWriteData(@Path("id") String productID);

    @GET("appversion/custom/me/android")
    Call<AppVersionResponse> getAppVersion();

    /**
     * POSTs a FinalCartItem to add it to the cart; the getBadgeCount overload that takes a
     * FinalCartItem hits the same path with the same body and reply types.
     */
    @POST("checkout/cart/additem")
    Call<AddtoCartResponse> getCartItem(@Header("Authorization") String header,
                                        @Query("app_city_id") String cityID, @Body FinalCartItem obj);

    /**
     * customer_id goes in the query, so a null id is dropped instead of being sent.
     */
    @GET("checkout/cart/getcartid")
    Call<CartId> getCartId(@Header("Authorization") String header,
                           @Query("app_city_id") String cityID,
                           @Query("customer_id") String customerId);

    /**
     * Shares its path with the cart_batch getBadgeCount; this version sends no cart_batch and
     * parses the whole cart into ExampleGetCart.
     */
    @GET("checkout/cart/items/{cart_id}")
    Call<ExampleGetCart> getCartdata(@Header("Authorization") String header,
                                     @Path("cart_id") String cartID,
                                     @Query("app_city_id") String cityID);

    /**
     * Adds cart_batch, always sent because it is an int, and reads the reply as CartBadgeResponse;
     * Java picks this overload by its parameter types.
     */
    @GET("checkout/cart/items/{cart_id}")
    Call<CartBadgeResponse> getBadgeCount(@Header("Authorization") String header,
                                          @Path("cart_id") String cartId,
                                          @Query("app_city_id") String cityID, @Query("cart_batch") int cartBatch);

    /**
     * Cart id and item id both fill the path, and a null boxed itemId throws before any request is
     * sent.
     */
    @DELETE("checkout/{cartId}/items/{itemId}")
    Call<DeleteResponse> getRemove(@Header("Authorization") String header,
                                   @Path("cartId") String cartId,
                                   @Path("itemId") Integer key,
                                   @Query("app_city_id") String cityID);

    /**
     * Same path as getRemove, so the verb alone decides between deleting the item and updating it
     * with the RequestBodySingleUpdate body.
     */
    @PUT("checkout/{cartId}/items/{itemId}")
    Call<ResponseSingle> getSingleUpdate(@Header("Authorization") String header,
                                         @Path("cartId") String cartId,
                                         @Path("itemId") Integer key,
                                         @Query("app_city_id") String cityID, @Body RequestBodySingleUpdate obj);

    /**
     * The coupon code travels in the path and is URL-encoded, so spaces or slashes in a code are
     * escaped instead of altering the route.
     */
    @PUT("checkout/{cartId}/coupons/{couponCode}")
    Call<CouponCodeResponse> applyCouponCode(@Header("Authorization") String header,
                                             @Path("cartId") String cartId,
                                             @Path("couponCode") String couponCode,
                                             @Query("app_city_id") String cityId);

    /**
     * Removes coupons by cart id alone; the trailing slash in the path is sent exactly as written.
     */
    @DELETE("checkout/{cartId}/coupons/")
    Call<CouponsCancleResponse> cancleRemove(@Header("Authorization") String header,
                                             @Path("cartId") String cartId,
                                             @Query("app_city_id") String cityID);


    /**
     * Three methods share this payment-information path: this GET reads the available modes, and
     * the two POSTs below differ only in body type.
     */
    @GET("checkout/mine/payment-information")
    Call<PaymentDisplay> displayPaymentMode(@Header("Authorization") String header,
                                            @Query("app_city_id") String cityID);

    @POST("checkout/mine/payment-information")
    Call<OrderId> sendpaymentInformation(@Header("Authorization") String header,
                                         @Query("app_city_id") String cityID, @Body PaymentMain obj);

    /**
     * Posts a PaymentMainTechProcess body and reads the same OrderId reply as
     * sendpaymentInformation.
     */
    @POST("checkout/mine/payment-information")
    Call<OrderId> sendpaymentInformationForTechProcess(@Header("Authorization") String header,
                                                       @Query("app_city_id") String cityID, @Body PaymentMainTechProcess obj);

    /**
     * Writes the billing address through the customer update path it shares with
     * updatePersonalDetails.
     */
    @PUT("customers/update/me")
    Call<BillingAddressData> updateBillingAddress(@Header("Authorization") String header,
                                                  @Body BillingAddressRequest obj);

    /**
     * Page 1, page size 150 and sort key position are fixed, and deal_type is sent empty; only the
     * category and city vary.
     */
    @GET("listproducts?searchCriteria[currentPage]=1&searchCriteria[deal_type]=&searchCriteria[sort_key]=position&searchCriteria[pageSize]=150")
    Call<AllProducts> getAllDealWithFillter(@Query("category_id") String cateID,
                                            @Query("app_city_id") String cityID);

    /**
     * Starts at currentPage 0 with page size 100 and sends deal_type, deal_category and price
     * empty; the sort key and versionNumber are supplied per call.
     */
    @GET("listproducts?searchCriteria[currentPage]=0&searchCriteria[deal_type]=&deal_category=&price=&searchCriteria[pageSize]=100")
    Call<DealListing> getAllDealWithFillterSort(@Query("category_id") String cateID,
                                                @Query("app_city_id") String cityID,
                                                @Query("searchCriteria[sort_key]") String sortTag,
                                                @Query("versionNumber") int versionNumber);


    @GET("wishlist/list")
    Call<List<WishListItem>> getWishList(@Header("Authorization") String header,
                                         @Query("app_city_id") String cityID);

    /**
     * Removal is a PUT with the wishlist item id in the path, not a DELETE.
     */
    @PUT("wishlist/remove/{wishlist_item_id}")
    Call<SharedResponse> removeWishListItem(@Header("Authorization") String header,
                                            @Path("wishlist_item_id") String itemId,
                                            @Query("app_city_id") String cityid);

    /**
     * Moves a wishlist item described by the RequestMoveItem body and returns a SharedResponse.
     */
    @POST("wishlist/move")
    Call<SharedResponse> moveWishListItem(@Header("Authorization") String header,
                                          @Query("app_city_id") String cityID,
                                          @Body RequestMoveItem obj);

    @POST("wishlist/addtocart")
    Call<ResponseWishlistAddtocart> getWishListAddToCart(@Header("Authorization") String header,
                                                         @Query("app_city_id") String cityID,
                                                         @Body RequestWistListAddTocart obj);


    /**
     * Posts a PostWishData and reads the reply back as the same type.
     */
    @POST("wishlist/createwishlistitem")
    Call<PostWishData> getSendPostWishList(@Header("Authorization") String token, @Body PostWishData obj, @Query("app_city_id") String cityid);

    @POST("wishlist/sharewishlist")
    Call<SharedResponse> sharePost(@Header("Authorization") String token, @Body RequestBodyShareData obj, @Query("app_city_id") String cityid);

    /**
     * Second getBadgeCount: a POST to the add-item path that returns AddtoCartResponse, so the
     * argument list alone decides which endpoint runs.
     */
    @POST("checkout/cart/additem")
    Call<AddtoCartResponse> getBadgeCount(@Header("Authorization") String header,
                                          @Query("app_city_id") String locationId, @Body FinalCartItem obj);

    /**
     * Buy-now takes a BuyNowItem body but returns the same AddtoCartResponse type as adding to the
     * cart.
     */
    @POST("checkout/buynow")
    Call<AddtoCartResponse> getBuynow(@Header("Authorization") String header,
                                      @Query("app_city_id") String cityID, @Body BuyNowItem obj);

    /**
     * Returns the same order Example type as getOrderHistory with the same int paging, but reads
     * from the rmaorders path.
     */
    @GET("customers/rmaorders")
    Call<Example> fetchReturnableOrder(@Header("Authorization") String header,
                                       @Query("app_city_id") String cityID,
                                       @Query("pageNumber") int pageNumber,
                                       @Query("pageSize") int pageSize);

    /**
     * Reads a single return by its id with only the token, and sends no city id.
     */
    @GET("customer/returns/{id}")
    Call<MyreturnOrderResponse> getReturnOrderById(@Header("Authorization") String header,
                                                   @Path("id") int OrderID);

    @POST("customer/returns")
    Call<PostReturnResponse> returnRequest(@Header("Authorization") String header,
                                           @Body ReturnRequest obj,
                                           @Query("app_city_id") String cityID);

    @GET("customer/returns")
    Call<MyReturns> getReturnOrders(@Header("Authorization") String header);

    /**
     * The return id fills the path and the comment travels in the body; the reply uses the cart
     * package's ResponseSingle type.
     */
    @POST("customer/returns/{id}/comments")
    Call<ResponseSingle> updateComment(@Header("Authorization") String header,
                                       @Body ReturnCommentRequest obj,
                                       @Path("id") int returnId);


    @GET("customer/reviews")
    Call<List<MyProductReview>> getProductReviewData(@Header("Authorization") String header,
                                                     @Query("app_city_id") String cityID);

    /**
     * Sends no header and no body, and the reply is typed as a plain String.
     */
    @POST("guest-carts")
    Call<String> getGuestCarts();

    /**
     * Sends only the Authorization header, with no city id or body.
     */
    @POST("integration/customer/logout")
    Call<LogoutResponse> doSignOut(@Header("Authorization") String header);

    /**
     * Registers the device token body without any Authorization header or city id.
     */
    @POST("devicetokenmaster/addtoken")
    Call<SharedResponse> getPushNotification(@Body DeviceTokenMain obj);


    // Billing
    @GET("checkout/mine/billing-address")
    Call<BillingAddreshGet> getBillingAdd(@Header("Authorization") String header,
                                          @Query("app_city_id") String cityID);


}
