/*
 * Static access point to one private SharedPreferences file named "Renlario", opened lazily
 * through App.getInstance() on the first call of any method. Writes go through the setPreference
 * overloads for string, string set, long, boolean and int, plus removePreference and deleteAll,
 * and each commits before returning. Reads use fixed-key getters that return "", false or 0 when a
 * key is absent, plus getStringPreference and getCartCount, which take the key from the caller. A
 * value must be read with the getter of the type it was written with, or SharedPreferences throws
 * ClassCastException.
 */
package com.renlario.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public class SharedPreferencesManager {

    /**
     * Lives on the singleton instance; it is filled once in getSharedPreferencesInstance and
     * reused afterwards.
     */
    private SharedPreferences sharedPref;
    private static SharedPreferencesManager manager;

    /**
     * Private, so the only instance is the one getSharedPreferencesInstance creates.
     */
    private SharedPreferencesManager() {

    }

    /**
     * Creates the manager and binds the file on the first call; later calls return the same
     * SharedPreferences without reopening it. App.getInstance() must already be available at that
     * first use.
     */
    private static SharedPreferences getSharedPreferencesInstance() {
        if (manager == null) {
            manager = new SharedPreferencesManager();
            manager.sharedPref = App.getInstance().getSharedPreferences("Renlario", Context.MODE_PRIVATE);
        }
        return manager.sharedPref;
    }

    /**
     * Removes every key in the file, including the login flag and the tokens read by the getters
     * below.
     */
    public static void deleteAll() {

        getSharedPreferencesInstance().edit().clear().commit();
    }

    /**
     * Each setter opens its own editor and calls commit(), which writes on the calling thread and
     * returns only after the write. Several settings in a row are therefore several separate
     * writes.
     */
    public static void setPreference(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
        editor.putString(key, value);
        editor.commit();

    }

    public static void setPreference(String key, HashSet<String> value) {
        SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
        editor.putStringSet(key, value);
        editor.commit();

    }

    public static void setPreference(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
        editor.putLong(key, value);
        editor.commit();

    }

    public static void setPreference(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
        editor.putBoolean(key, value);
        editor.commit();

    }

    public static void setPreference(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
        editor.putInt(key, value);
        editor.commit();

    }

    public static void removePreference(String key) {
        SharedPreferences.Editor editor = getSharedPreferencesInstance().edit();
        editor.remove(key);
        editor.commit();

    }

    /**
     * The only string reader whose default the caller chooses; the fixed getters below default to
     * "" instead.
     */
    public static String getStringPreference(String key, String defValue) {
        return getSharedPreferencesInstance().getString(key, defValue);
    }


    public static String getCategoryid() {
        return getSharedPreferencesInstance().getString("category_id", "");
    }

    /**
     * The result is a boxed Boolean but is never null, because getBoolean falls back to false.
     */
    public static Boolean isLoggedIn() {
        return getSharedPreferencesInstance().getBoolean("Logged_in", false);
    }

    public static String getCityId() {
        return getSharedPreferencesInstance().getString("city_id", "");
    }

    public static String getCustomerToken() {
        return getSharedPreferencesInstance().getString("logged_in_token", "");
    }

    public static String getGuestToken() {
        return getSharedPreferencesInstance().getString("guest_token", "");
    }

    public static String getEmail() {
        return getSharedPreferencesInstance().getString("email", "");
    }

    public static String getCartid() {
        return getSharedPreferencesInstance().getString("cart_id", "");
    }

    public static String getName() {
        return getSharedPreferencesInstance().getString("name", "");
    }

    public static String getAllDealCategoryid() {
        return getSharedPreferencesInstance().getString("all_deal", "");
    }

    public static String getToursNTravel() {
        return getSharedPreferencesInstance().getString("tours_travels", "");
    }

    /**
     * Reads the same "name" key as getName, so both return the same value. In the same way,
     * getEmailGift shares the "email" key with getEmail.
     */
    public static String getNameGift() {
        return getSharedPreferencesInstance().getString("name", "");
    }

    public static String getEmailGift() {
        return getSharedPreferencesInstance().getString("email", "");
    }

    public static String getPhoneGift() {
        return getSharedPreferencesInstance().getString("phone", "");
    }

    public static String getCoupon_code() {
        return getSharedPreferencesInstance().getString("couponcode", "");
    }

    /**
     * SplashScreen treats an empty result here as meaning no city has been chosen.
     */
    public static String getCityName() {
        return getSharedPreferencesInstance().getString("city_name", "");
    }

    /**
     * The key comes from SharedPreferenceConstant.TOKEN_ID rather than from a literal.
     */
    public static String getTokenId() {
        return getSharedPreferencesInstance().getString(SharedPreferenceConstant.TOKEN_ID, "");
    }

    public static int getCountSize() {
        return getSharedPreferencesInstance().getInt("", 0);

    }

    /**
     * Reads an int under a key the caller supplies, defaulting to 0.
     */
    public static int getCartCount(String key) {
        return getSharedPreferencesInstance().getInt(key, 0);
    }

    /**
     * Boxed from getInt, so an absent key yields 0 and never null.
     */
    public static Integer getCustomerID() {
        return getSharedPreferencesInstance().getInt("customer_id", 0);
    }

    public static String getFutureDeals() {
        return getSharedPreferencesInstance().getString("future_deals", "");
    }

    /**
     * Casts the stored string set to HashSet; when "itemSet" is absent, it returns a new empty
     * set.
     */
    public static HashSet<String> getStringListData() {
        return (HashSet<String>) getSharedPreferencesInstance().getStringSet("itemSet", new HashSet<String>());
    }


    /**
     * SplashScreen sets this to true just before it shows its first-run dialog; until then it
     * reads false.
     */
    public static Boolean isPreviously_Started() {
        return getSharedPreferencesInstance().getBoolean("previously_started", false);
    }


    public static String getDeviceToken() {
        return getSharedPreferencesInstance().getString("fcm_token", "");
    }

    public static String getDayOfDeal() {
        return getSharedPreferencesInstance().getString("day_deal", "");
    }

    public static String getWeekDeal() {
        return getSharedPreferencesInstance().getString("week_deal", "");
    }

    public static String getMonthDeal() {
        return getSharedPreferencesInstance().getString("month_deal", "");
    }

    public static String getPush() {
        return getSharedPreferencesInstance().getString("push", "");
    }

    public static String getAllDeal() {
        return getSharedPreferencesInstance().getString("all_deal_data", "");
    }
    public static String getCustomerDetail(){
        return getSharedPreferencesInstance().getString("customer_detail","");
    }
    
}
