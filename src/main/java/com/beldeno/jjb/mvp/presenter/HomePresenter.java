/*
 * Requests the home page list through HomeModel and delivers it to the view. The constructor takes
 * its Context from the view and builds the model with HttpManager's ApiService. requestHomeList
 * composes the model stream with compatResult and subscribes a ProgressSubscriber that shares that
 * context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.home.HomeResultBean;
import com.beldeno.jjb.bean.home.request.HomeRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.HomeContract;
import com.beldeno.jjb.mvp.model.HomeModel;

/**
 * 首页Presenter
 */

public class HomePresenter implements HomeContract.Presenter {

    HomeContract.View mView;
    Context mContext;
    HomeModel mModel;

    /**
     * A Fragment view must be attached here, since a null getActivity() makes the
     * getApplicationContext() call throw. Other views are cast to Activity.
     */
    public HomePresenter(HomeContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new HomeModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestHomeList(HomeRequestBean requestBean) {
        mModel.requestHomeList(requestBean)
                .compose(RxHttpResponseCompat.<HomeResultBean>compatResult())
                .subscribe(new ProgressSubscriber<HomeResultBean>(mContext, mView) {
                    // This handles success only; failure handling belongs to ProgressSubscriber.
                    @Override
                    public void onNext(HomeResultBean response) {
                        mView.showHomeListData(response);
                    }
                });
    }
}
