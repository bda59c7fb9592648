/*
 * Fetches the sampling-site list through a model built on an ApiService from HttpManager and shows
 * a successful result through showSamplingSiteListData. The constructor resolves a Context from
 * the view for use by both the model and the subscriber. The request method routes the model's
 * stream through RxHttpResponseCompat.compatResult() and subscribes a ProgressSubscriber with that
 * context and the view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;
import com.beldeno.jjb.bean.nucleic.request.SamplingSiteListRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.SamplingSiteContract;
import com.beldeno.jjb.mvp.model.SamplingSiteModel;

public class SamplingSitePresenter implements SamplingSiteContract.Presenter {

    Context context;

    SamplingSiteContract.View view;
    SamplingSiteModel model;

    /**
     * Works only when the view is an attached Fragment or an Activity; otherwise the cast fails or
     * the context is null.
     */
    public SamplingSitePresenter(SamplingSiteContract.View view) {
        this.view = view;
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            context = (Activity) view;
        }
        //首先构建一个Model实例
        model = new SamplingSiteModel(HttpManager.getInstance(context.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestSamplingSiteList(SamplingSiteListRequestBean request) {
        model.requestSamplingSiteList(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<SamplingSiteListResultBean>(context, view) {

                    @Override
                    public void onNext(SamplingSiteListResultBean response) {
                        view.showSamplingSiteListData(response);
                    }
                });
    }
}
