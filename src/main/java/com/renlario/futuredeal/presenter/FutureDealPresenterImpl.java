/*
 * Connects a FuturedealsView to FutureDealInteractor: each request method hands the interactor a
 * listener whose callbacks update the view. The view is held weakly, and every callback checks
 * getView() first, so a reply that arrives after onDestroy or after the view is collected is
 * dropped. Error callbacks hide the progress indicator themselves; the success path leaves that to
 * the view's bind method.
 */
package com.renlario.futuredeal.presenter;

import com.renlario.futuredeal.interactor.FutureDealInteractor;
import com.renlario.futuredeal.interactor.FuturedealInteractorImpl;
import com.renlario.futuredeal.view.FuturedealsView;
import com.renlario.model.FutureDealsResponse;
import com.renlario.selectcity.model.CityName;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class FutureDealPresenterImpl implements FutureDealPresenter {
    private FutureDealInteractor mInteractor;
    /**
     * Weak so the presenter does not keep the view alive; set to null by onDestroy.
     */
    private WeakReference<FuturedealsView> mView;




    public FutureDealPresenterImpl(FuturedealsView view) {
        mView=new WeakReference<>(view);
        mInteractor=new FuturedealInteractorImpl();
    }

    private FuturedealsView getView(){
        // Returns null both when onDestroy has cleared the reference and when the view object has
        // been collected.
        return mView !=null?mView.get():null;
    }

    @Override
    public void getFutureDeals(String m_PageNo, String m_PageSize) {
        // Category and city id are read from SharedPreferencesManager here; the page arguments are
        // passed through as given.
        mInteractor.getFutureDeals(new GenericResponseListener<List<FutureDealsResponse.ItemsBean>>() {
            @Override
            public void onError(Throwable t) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }

            }

            @Override
            public void onSuccess(List<FutureDealsResponse.ItemsBean> response) {
                if (getView()!=null){
                    getView().bindDataOnView(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        },SharedPreferencesManager.getCategoryid(),SharedPreferencesManager.getCityId(),m_PageNo,m_PageSize);

    }



    @Override
    public void getCityList() {
        mInteractor.getCityList(new GenericResponseListener<List<CityName>>() {
            @Override
            public void onError(Throwable t) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(List<CityName> response) {
                if (getView()!=null){
                    getView().binddataOnViewCity(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        if(mView!=null){
            // Clearing the reference makes getView() return null, so pending callbacks stop
            // touching the view.
            mView=null;
        }

    }
}
