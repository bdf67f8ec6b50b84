/*
 * Static helpers shared across the app: the bearer header built from the stored customer token,
 * regrouping of a flat nearby-deals list into one entry per merchant, soft-keyboard hiding,
 * centered short toasts, a mobile number pattern and a location permission check.
 * getUpdatedDealNearBy drives the grouping and uses isIdAdded and getDeal as linear lookups over
 * the lists it is building. No state is kept between calls; each method works only on its
 * arguments and the stored token.
 */
package com.renlario.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.renlario.model.DealNearBy;
import com.renlario.model.UpdatedDealNearBy;

import java.util.ArrayList;
import java.util.List;

public class Utils {


    /**
     * Prefixes the token saved in SharedPreferencesManager with "bearer " for use as an
     * authorization header value.
     */
    public static String getAutorizedToken() {
        return "bearer " + SharedPreferencesManager.getCustomerToken();
    }

    /**
     * Groups items by merchant id in order of first appearance; for example items [m5 deal A, m7
     * deal B, m5 deal C] give two entries, m5 with deals A and C and m7 with deal B. An empty
     * items list gives a result with an empty list.
     */
    public static UpdatedDealNearBy getUpdatedDealNearBy(DealNearBy mDealPesnterNearBy) {

        List<Integer> mIds = new ArrayList<>();

        UpdatedDealNearBy mUpdate = new UpdatedDealNearBy();

        List<DealNearBy.ItemsBean> itemsBean = mDealPesnterNearBy.getItems();

        List<UpdatedDealNearBy.ItemsBean> mListUpdatedItemBean = new ArrayList<>();

        if (itemsBean.size() > 0) {


            for (int i = 0; i < itemsBean.size(); i++) {

                // mIds records each merchant id already given an entry, so it always matches the
                // merchant ids in mListUpdatedItemBean.
                if (!isIdAdded(mIds, itemsBean.get(i).getMerchant_id())) {

                    mIds.add(itemsBean.get(i).getMerchant_id());

                    UpdatedDealNearBy.ItemsBean mUpdateItemBean = new UpdatedDealNearBy.ItemsBean();

                    // Merchant-level fields come only from the first item seen for that merchant;
                    // the same fields on later items are ignored.
                    mUpdateItemBean.setCity_name(mDealPesnterNearBy.getItems().get(i).getCity_name());
                    mUpdateItemBean.setCurrent_city(mDealPesnterNearBy.getItems().get(i).getCurrent_city());
                    mUpdateItemBean.setMerchant_address(mDealPesnterNearBy.getItems().get(i).getMerchant_address());
                    mUpdateItemBean.setMerchant_latitude(mDealPesnterNearBy.getItems().get(i).getMerchant_latitude());
                    mUpdateItemBean.setMerchant_longitude(mDealPesnterNearBy.getItems().get(i).getMerchant_longitude());
                    mUpdateItemBean.setPlace(mDealPesnterNearBy.getItems().get(i).getPlace());
                    mUpdateItemBean.setZip_code(mDealPesnterNearBy.getItems().get(i).getZip_code());
                    mUpdateItemBean.setMerchant_id(mDealPesnterNearBy.getItems().get(i).getMerchant_id());

                    UpdatedDealNearBy.ItemsBean.DealsBean deal = new UpdatedDealNearBy.ItemsBean.DealsBean();
                    deal.setDeal_description(mDealPesnterNearBy.getItems().get(i).getDeal_description());
                    deal.setDeal_image(mDealPesnterNearBy.getItems().get(i).getDeal_image());
                    deal.setDeal_scheduled_deal_from_date(mDealPesnterNearBy.getItems().get(i).getDeal_scheduled_deal_from_date());
                    deal.setDeal_url(mDealPesnterNearBy.getItems().get(i).getDeal_url());
                    deal.setSku(mDealPesnterNearBy.getItems().get(i).getSku());
                    deal.setDeal_title(mDealPesnterNearBy.getItems().get(i).getDeal_title());

                    mUpdateItemBean.getDeals().add(deal);

                    mListUpdatedItemBean.add(mUpdateItemBean);


                } else {

                    // The id is already in mIds here, so getDeal finds the entry created earlier
                    // and the new deal is appended to it.
                    if (getDeal(mListUpdatedItemBean, itemsBean.get(i).getMerchant_id()) != null) {

                        UpdatedDealNearBy.ItemsBean.DealsBean deal = new UpdatedDealNearBy.ItemsBean.DealsBean();
                        deal.setDeal_description(mDealPesnterNearBy.getItems().get(i).getDeal_description());
                        deal.setDeal_image(mDealPesnterNearBy.getItems().get(i).getDeal_image());
                        deal.setDeal_scheduled_deal_from_date(mDealPesnterNearBy.getItems().get(i).getDeal_scheduled_deal_from_date());
                        deal.setDeal_url(mDealPesnterNearBy.getItems().get(i).getDeal_url());
                        deal.setSku(mDealPesnterNearBy.getItems().get(i).getSku());
                        deal.setDeal_title(mDealPesnterNearBy.getItems().get(i).getDeal_title());

                        getDeal(mListUpdatedItemBean, itemsBean.get(i).getMerchant_id()).getDeals().add(deal);


                    }

                }

            }


        }
        // Items are set even when the input was empty, so callers get an empty list rather than
        // none.
        mUpdate.setItems(mListUpdatedItemBean);

        return mUpdate;


    }

    /**
     * Does nothing when the activity is null or no focused view with a window token exists; flag 0
     * asks for no extra hide behaviour.
     */
    public static void hideSoftKeyboard(Activity activity) {

        if (activity != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);

            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

            }
        }

    }


    /**
     * Linear scan; each stored Integer is unboxed for the comparison with key.
     */
    private static boolean isIdAdded(List<Integer> mIds, int key) {

        if (mIds.size() > 0) {

            for (int i = 0; i < mIds.size(); i++) {

                if (key == mIds.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first grouped entry whose merchant id equals key, or null when none matches.
     */
    private static UpdatedDealNearBy.ItemsBean getDeal(List<UpdatedDealNearBy.ItemsBean> mListUpdatedItemBean, int key) {

        if (mListUpdatedItemBean.size() > 0) {

            for (int i = 0; i < mListUpdatedItemBean.size(); i++) {

                if (key == mListUpdatedItemBean.get(i).getMerchant_id()) {

                    return mListUpdatedItemBean.get(i);
                }
            }
        }
        return null;
    }

    public static String getMobilePattern() {

        // Ten ASCII digits with no spaces, separators or country prefix.
        return "[0-9]{10}";


    }

    /**
     * A null context shows nothing; otherwise a short toast appears centered on screen.
     */
    public static void showError(Context context, String showValues) {


        if (context != null) {

            Toast toastMessage = Toast.makeText(context, showValues, Toast.LENGTH_SHORT);
            toastMessage.setGravity(Gravity.CENTER, 0, 0);
            toastMessage.show();
        }


    }

    // check run time location used  permission code use this
    public static boolean useRunTimePermission() {

        // Runtime permission prompts exist only from API 23 (Marshmallow) onward.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }


    /**
     * Returns true for a null activity, below API 23, or when either fine or coarse location is
     * granted; otherwise it requests fine location with request code 1 and returns false, and the
     * user's answer arrives later through the activity's permission result callback.
     */
    public static boolean checkLocationPermission(Activity activity) {

        boolean isvalidLocation = true;

        try {

            if (activity != null) {

                if (Utils.useRunTimePermission() && ActivityCompat.checkSelfPermission(activity
                        , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        &&
                        ActivityCompat.checkSelfPermission(activity
                                , Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 1);

                    isvalidLocation = false;
                }

            }


        } catch (Exception e) {

            // Any exception is only logged, and the method returns whatever the flag held at that
            // point.
            e.printStackTrace();

        }

        return isvalidLocation;
    }


}
