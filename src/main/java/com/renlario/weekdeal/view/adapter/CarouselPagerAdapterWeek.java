/*
 * Feeds a ViewPager one card fragment per week deal item and, as its own page-change listener,
 * shrinks and grows neighbouring cards while the user swipes. Cards are found again through the
 * tag FragmentPagerAdapter gives them, built from the pager's view id and getItemId. So getItemId
 * and getFragmentTag must stay in step.
 */
package com.renlario.weekdeal.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renlario.R;
import com.renlario.carouselinearlayout.CarouselLinearLayout;
import com.renlario.model.DealListing;
import com.renlario.weekdeal.view.fragment.WeekDealFragment;
import com.renlario.weekdeal.view.fragment.WeekDealItemFragment;

import java.util.List;

public class CarouselPagerAdapterWeek extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private static final float BIG_SCALE = 1.0f;
    private static final float SMALL_SCALE = 0.7f;
    private static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private float scale;
    private Context context;
    private FragmentManager fragmentManager;
    private List<DealListing.ItemsBean> mResponse;
    private WeekDealFragment weekDeal;
    /**
     * Shared counter bumped once per adapter construction, so the first adapter gets 1 and the
     * next gets 2; getItemId uses it.
     */
    private static long listings;
    private final long listing = ++listings;

    public CarouselPagerAdapterWeek(WeekDealFragment weekDeal,Context context, FragmentManager fm, List<DealListing.ItemsBean> response) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.weekDeal = weekDeal;
        this.mResponse = response;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            if (mResponse.size() == 1) {
                scale = BIG_SCALE;
            } else {
                scale = SMALL_SCALE;
            }
            position = position % mResponse.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WeekDealItemFragment.newInstance(context, position, scale, mResponse);
    }

    // Each listing's pages get their own ids: FragmentPagerAdapter keeps page fragments under
    // their ids, and a reloaded listing must not get the previous listing's cards back.
    @Override
    public long getItemId(int position) {
        // The listing number sits in the high 32 bits and the position in the low ones, so listing
        // 2, position 3 gives 8589934595.
        return (listing << 32) + position;
    }

    @Override
    public int getCount() {
        // If reading the size throws, for example on a null list, the count stays 0 and the pager
        // shows no pages.
        int count = 0;
        try {
            count = mResponse.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The current card shrinks from 1.0 toward 0.7 while the next grows from 0.7 toward 1.0,
        // so at offset 0.5 both are 0.85. On the last page there is no next fragment, the lookup
        // throws, and neither card is rescaled.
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
        return fragmentManager.findFragmentByTag(getFragmentTag(position)).getView()
                .findViewById(R.id.root_container);
    }

    private String getFragmentTag(int position) {
        return "android:switcher:" + weekDeal.pager.getId() + ":" + getItemId(position);
    }
}
