package com.renlario.alldeal.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.renlario.R;
import com.renlario.alldeal.view.fragment.AllDealFragment;
import com.renlario.alldeal.view.fragment.AllDealItemFragment;
import com.renlario.carouselinearlayout.CarouselLinearLayout;
import com.renlario.model.DealListing;

import java.util.List;

/**
 * The all-deals carousel: each page is one deal card, and as a page-change listener it scales the
 * current card down and the next one up while the user swipes, like its day, week and month
 * siblings.
 */
public class CarouselPagerAdapterAllDeal extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private static final float BIG_SCALE = 1.0f;
    private static final float SMALL_SCALE = 0.7f;
    private static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private float scale;
    private Context context;
    private FragmentManager fragmentManager;
    private List<DealListing.ItemsBean> mResponse;
    private AllDealFragment allDeal;
    private static long listings;
    private final long listing = ++listings;

    public CarouselPagerAdapterAllDeal(AllDealFragment allDeal, Context context, FragmentManager fm, List<DealListing.ItemsBean> response) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.allDeal = allDeal;
        this.mResponse = response;
    }

    @Override
    public Fragment getItem(int position) {
        // A single deal is shown at full size; with more, every card starts small.
        if (mResponse.size() == 1) {
            scale = BIG_SCALE;
        } else {
            scale = SMALL_SCALE;
        }
        return AllDealItemFragment.newInstance(context, position, scale, mResponse);
    }

    // Each listing's pages get their own ids: FragmentPagerAdapter keeps page fragments under
    // their ids, and a sorted or filtered listing must not get the previous listing's cards back.
    @Override
    public long getItemId(int position) {
        return (listing << 32) + position;
    }

    @Override
    public int getCount() {
        return mResponse.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            // Throws while the neighbour page has no fragment or view yet; the scales then stay.
            CarouselLinearLayout cur = getRootView(position);
            CarouselLinearLayout next = getRootView(position + 1);
            cur.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
            next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
        } catch (Exception e) {
            e.printStackTrace();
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

    // The tag FragmentPagerAdapter gives its page fragments.
    private String getFragmentTag(int position) {
        return "android:switcher:" + allDeal.pager.getId() + ":" + getItemId(position);
    }
}
