/*
 * Supplies the month-deal carousel pages to a ViewPager and, as its page listener, scales them
 * while the user swipes. getItem builds one MonthItemFragment per deal with a starting scale.
 * getItemId gives this adapter's pages ids that no other instance shares. onPageScrolled finds the
 * current and next page fragments by the tags FragmentPagerAdapter stores them under, then shrinks
 * one and grows the other.
 */
package com.renlario.monthdeal.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renlario.R;
import com.renlario.carouselinearlayout.CarouselLinearLayout;
import com.renlario.model.DealListing;
import com.renlario.monthdeal.view.fragment.MonthDealFragment;
import com.renlario.monthdeal.view.fragment.MonthItemFragment;

import java.util.List;

public class CarouselPagerAdapterMonthOfDeal extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener  {

    private float scale;
    private List<DealListing.ItemsBean> mResponse;
    private static final float BIG_SCALE = 1.0f;
    private static final float SMALL_SCALE = 0.7f;
    private Context context;
    /**
     * Pages range from full size down to 0.7, so a full swipe moves each one across about 0.3.
     */
    private static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
    private MonthDealFragment monthDeal;
    private FragmentManager fragmentManager;
    /**
     * Counts the adapters built in this process; each new one takes the next value as its listing,
     * so the first gets 1.
     */
    private static long listings;
    private final long listing = ++listings;
    public CarouselPagerAdapterMonthOfDeal(MonthDealFragment monthDeal, Context context, FragmentManager fm, List<DealListing.ItemsBean> response) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.monthDeal = monthDeal;
        this.mResponse = response;
    }

    @Override
    public Fragment getItem(int position){
        try {
            // A lone deal starts at full size; with several, each page starts at 0.7 and grows
            // only while being scrolled into place.
            if (this.mResponse.size() == 1){
                scale = BIG_SCALE;
            }else {
                scale = SMALL_SCALE;
            }
            // Positions below getCount are left unchanged here; with an empty list the modulo
            // throws, which is caught, and the position passes on as is.
            position = position % this.mResponse.size();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return MonthItemFragment.newInstance(this.context, position, scale,this.mResponse);
    }

    // Each listing's pages get their own ids: FragmentPagerAdapter keeps page fragments under
    // their ids, and a reloaded listing must not get the previous listing's cards back.
    @Override
    public long getItemId(int position) {
        // For example, listing 2 and position 3 give 2 × 2^32 + 3 = 8589934595.
        return (listing << 32) + position;
    }

    @Override
    public int getCount(){
        int count = 0;
        try {
            // A null list ends in a caught exception, so the pager sees zero pages.
            count = mResponse.size();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
        if (positionOffset >= 0f && positionOffset <= 1f) {
            try {
                // Both lookups run before any scaling, so if either page has no fragment or view,
                // the caught exception leaves both pages unscaled for that frame.
                CarouselLinearLayout cur = getRootView(position);
                CarouselLinearLayout next = getRootView(position + 1);

                // As the offset runs from 0 to 1, the current page goes from 1.0 to 0.7 and the
                // next from 0.7 to 1.0; at 0.5 both are 0.85.
                cur.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
                next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
            }catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state){

    }

    private CarouselLinearLayout getRootView(int position)
    {
        return fragmentManager.findFragmentByTag(this.getFragmentTag(position))
                        .getView().findViewById(R.id.root_container);
    }

    // Tag under which FragmentPagerAdapter stores its page fragments
    private String getFragmentTag(int position)
    {
        // Format must stay "android:switcher:<pager id>:<item id>" or the lookup returns null and
        // scaling stops.
        return "android:switcher:" + monthDeal.pager.getId() + ":" + getItemId(position);
    }
}
