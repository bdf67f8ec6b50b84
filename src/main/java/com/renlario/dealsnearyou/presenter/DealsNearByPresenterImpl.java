/*
 * Forwards city requests to a DealNearbyInteractorImpl it creates itself and relays that
 * interactor's callbacks to the view. The view is held weakly, and each callback checks for it
 * first. A response that arrives after the view has been collected, or after onDestroy, is
 * therefore dropped.
 */
package com.renlario.dealsnearyou.presenter;

import com.renlario.dealsnearyou.interactor.DealNearByInteractor;
import com.renlario.dealsnearyou.interactor.DealNearbyInteractorImpl;
import com.renlario.dealsnearyou.view.DealNearByView;
import com.renlario.model.DealNearBy;
import com.renlario.model.UpdatedDealNearBy;

import java.lang.ref.WeakReference;

public class DealsNearByPresenterImpl implements DealNearbyPresenter {

    /**
     * Set to null by onDestroy, after which getView returns null.
     */
    private WeakReference<DealNearByView> mView;
    private DealNearByInteractor mInteractor;

    @Override
    public void onSuccess(UpdatedDealNearBy dealNearBy, DealNearBy mDealNearByResponse) {
      if(getView()!=null){
          getView().bindDataOnView(dealNearBy, mDealNearByResponse);
      }
    }

    @Override
    public void onError(Throwable throwable) {
        if(getView()!=null){
            getView().hideProgress();
            getView().showErrorMessage(throwable);
        }
    }

    @Override
    public void onDestroy() {
        if(mView!=null){
            mView = null;
        }
    }

    public  DealsNearByPresenterImpl(DealNearByView view){
        mView = new WeakReference<DealNearByView>(view);
        mInteractor = new DealNearbyInteractorImpl();
    }

    private DealNearByView getView(){
        // Returns null both after onDestroy and once the weakly held view has been garbage
        // collected.
        return mView!=null?mView.get():null;
    }

    @Override
    public void getDealsNearBy() {

    }

    @Override
    public void getDealsNearBy(String city_name) {
        mInteractor.getDealNearby(this, city_name);
    }
}
