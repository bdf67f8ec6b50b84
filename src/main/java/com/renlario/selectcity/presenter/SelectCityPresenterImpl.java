/*
 * Connects the city-selection screen to the interactor. loadAllCityList starts the request, and
 * each callback hides progress and then forwards either the city list or the error to the view,
 * but only while a view is still attached. onDestroy detaches the view, after which late callbacks
 * do nothing.
 */
package com.renlario.selectcity.presenter;

import com.renlario.selectcity.interactor.SelectCityInteractor;
import com.renlario.selectcity.interactor.SelectCityInteractorImpl;
import com.renlario.selectcity.model.CityName;
import com.renlario.selectcity.view.SelectCityView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectCityPresenterImpl implements SelectCityPresenter{
    /**
     * Held weakly so a pending request does not keep the screen alive after it is closed.
     */
    private WeakReference<SelectCityView> mView;
    private SelectCityInteractor mInteractor;

    public SelectCityPresenterImpl(SelectCityView view) {
        this.mView = new WeakReference<>(view);
        mInteractor = new SelectCityInteractorImpl();
    }

    private SelectCityView getView() {
        // Null once onDestroy has run or the view has been garbage collected; every callback
        // checks this before touching the view.
        return mView != null ? mView.get() : null;
    }

    @Override
    public void loadAllCityList() {
        mInteractor.getAllCityList(new GenericResponseListener<List<CityName>>() {

            @Override
            public void onError( Throwable t) {
                // Hide progress here if shown
                if(getView()!= null){
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(List<CityName> response) {
                if(getView()!= null){
                    getView().hideProgress();
                    getView().bindDataOnView(response);
                }
            }

            @Override
            public void onHandelError() {
                if(getView()!= null){
                    getView().hideProgress();

                    getView().showHandelMessage();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        if(mView!= null){
            mView = null;
        }
    }
}
