/*
 * Fetches sampling detail data through DataManageModel and hands it to the view. The constructor
 * derives a Context from the view and builds the model from HttpManager's ApiService.
 * requestNucleinDetail composes the model stream with compatResult and subscribes a
 * ProgressSubscriber that shares that context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.datamanage.request.NucleinDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.NucleinDetailContract;
import com.beldeno.jjb.mvp.model.DataManageModel;

/**
 * 项目人员采样详情Presenter
 */

public class NucleinDetailPresenter implements NucleinDetailContract.Presenter {

    NucleinDetailContract.View mView;
    Context mContext;
    DataManageModel mModel;

    /**
     * Precondition: the view is an attached Fragment or an Activity. A detached Fragment leaves
     * mContext null, and building the model throws a NullPointerException.
     */
    public NucleinDetailPresenter(NucleinDetailContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new DataManageModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestNucleinDetail(NucleinDetailRequestBean requestBean) {
        mModel.requestNucleinDetail(requestBean)
                .compose(RxHttpResponseCompat.<NucleinDetailResultBean>compatResult())
                .subscribe(new ProgressSubscriber<NucleinDetailResultBean>(mContext, mView) {
                    // Only success is handled here; failure handling is left to
                    // ProgressSubscriber.
                    @Override
                    public void onNext(NucleinDetailResultBean response) {
                        mView.showNucleinDetailResult(response);
                    }
                });

    }

}
