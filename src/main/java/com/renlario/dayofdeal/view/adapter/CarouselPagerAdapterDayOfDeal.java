/*
 * Shows each deal as a page fragment in the fragment's ViewPager, and as that pager's scroll
 * listener it shrinks the page being left and grows the one coming in. It finds page fragments
 * again through the tag FragmentPagerAdapter gives them, built from the pager id and getItemId.
 * Scaling therefore works only on pages whose fragments and views already exist.
 */
package com.renlario.dayofdeal.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renlario.R;
import com.renlario.carouselinearlayout.CarouselLinearLayout;
import com.renlario.dayofdeal.view.fragment.DayOfDealFragment;
import com.renlario.dayofdeal.view.fragment.DayOfDealItemFragment;
import com.renlario.model.DealListing;

import java.util.List;

/**
 * PagerAdapter showing the deals as a carousel of Fragments in a ViewPager,
 * scaling the pages while scrolling.
 */
public class CarouselPagerAdapterDayOfDeal extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Pages rest at 0.7 unless focused, and DIFF_SCALE, which is 0.3, is the size change covered
     * by one full page of scrolling.
     */
    private static final float BIG_SCALE = 1.0f,SMALL_SCALE=0.7f,DIFF_SCALE=BIG_SCALE-SMALL_SCALE;
    private FragmentManager fragmentManager;
    private DayOfDealFragment dayOfDeal;
    private List<DealListing.ItemsBean> mResponse;
    private Context context;
    private float scale;
    private static long listings;
    /**
     * The static counter gives each new adapter the next number (1 for the first, 2 for the
     * second), and getItemId places it in the high 32 bits.
     */
    private final long listing = ++listings;

    public CarouselPagerAdapterDayOfDeal(DayOfDealFragment dayOfDeal, Context context, FragmentManager fm, List<DealListing.ItemsBean> response) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.dayOfDeal = dayOfDeal;
        mResponse = response;
    }

    /**
     * Every page receives its own index and the deal at that index.
     */
    @Override
    public Fragment getItem(int position) {
        try {

            // A lone deal starts at full size because there is no scroll to grow it, while with
            // more deals every page starts small and onPageScrolled enlarges it. A null or empty
            // list throws inside the try, so position is passed on unchanged.
            if (mResponse.size() == 1) {
                scale = BIG_SCALE;
            } else {
                scale = SMALL_SCALE;
            }

            position = position % (mResponse.size());
        } catch (Exception e) {

            e.printStackTrace();
        }
        return DayOfDealItemFragment.newInstance(context, position, scale, mResponse);
    }

    // Each listing's pages get their own ids: FragmentPagerAdapter keeps page fragments under
    // their ids, and a reloaded listing must not get the previous listing's cards back.
    @Override
    public long getItemId(int position) {
        // Example: page 3 of the second adapter gets 2 × 2^32 + 3 = 8589934595.
        return (listing << 32) + position;
    }

    @Override
    public int getCount() {
        int len = 0;
        try {
            // A null list is reported as zero pages.
            len = mResponse.size();
        } catch (Exception e) {

            e.printStackTrace();
        }
        return len;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: at offset 0.4 the current page goes to 1.0 − 0.3 × 0.4 = 0.88 and the next to
        // 0.7 + 0.12 = 0.82, and at offset 1 they have swapped sizes. If page position + 1 has no
        // fragment, as on the last page, the lookup throws before either page is scaled.
        if (positionOffset >= 0f && positionOffset <= 1f) {

            try {
                CarouselLinearLayout cur = getRootView(position);
                CarouselLinearLayout next = getRootView(position + 1);


                cur.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
                next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private CarouselLinearLayout getRootView(int position) {
        return fragmentManager.findFragmentByTag(getFragmentTag(position))
                        .getView().findViewById(R.id.root_container);
    }

    // tag under which FragmentPagerAdapter stores the page fragment
    private String getFragmentTag(int position) {
        return "android:switcher:" + dayOfDeal.pager.getId() + ":" + getItemId(position);
    }


}
