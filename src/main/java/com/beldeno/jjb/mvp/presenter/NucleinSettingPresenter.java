/*
 * Issues the current, update and remove nuclein-setting calls through a model built on an
 * ApiService from HttpManager, and hands each successful result to the matching view callback. The
 * constructor resolves a Context from the view once. Each request method then runs the model's
 * stream through RxHttpResponseCompat.compatResult() and subscribes a ProgressSubscriber given
 * that context and the view. The three calls share only these fields, and nothing here orders
 * them.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingCurrentRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingRemoveRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingUpdateRequestBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingCurrentResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingRemoveResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingUpdateResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.NucleinSettingContract;
import com.beldeno.jjb.mvp.model.NucleinSettingModel;

public class NucleinSettingPresenter implements NucleinSettingContract.Presenter {

    /**
     * Host Activity of the view, given to every subscriber below; only its application context
     * reaches the model.
     */
    Context context;

    NucleinSettingContract.View view;
    NucleinSettingModel model;

    /**
     * The view must be a Fragment or an Activity, or the Activity cast throws ClassCastException.
     * A Fragment must already be attached, because getActivity() is null otherwise and
     * getApplicationContext() below then throws NullPointerException.
     */
    public NucleinSettingPresenter(NucleinSettingContract.View view) {
        this.view = view;
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            context = (Activity) view;
        }
        //首先构建一个Model实例
        model = new NucleinSettingModel(HttpManager.getInstance(context.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestNucleinSettingCurrent(NucleinSettingCurrentRequestBean request) {
        // Subscribing here starts the request at once. Only onNext is overridden, so errors and
        // completion are handled however ProgressSubscriber handles them.
        model.requestNucleinSettingCurrent(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<NucleinSettingCurrentResultBean>(context, view) {

                    @Override
                    public void onNext(NucleinSettingCurrentResultBean response) {
                        view.showNucleinSettingCurrentResult(response);
                    }
                });
    }

    @Override
    public void requestNucleinSettingUpdate(NucleinSettingUpdateRequestBean request) {
        // Uses the same pipeline as the current-setting call; the view learns of success only
        // through showNucleinSettingUpdateResult.
        model.requestNucleinSettingUpdate(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<NucleinSettingUpdateResultBean>(context, view) {

                    @Override
                    public void onNext(NucleinSettingUpdateResultBean response) {
                        view.showNucleinSettingUpdateResult(response);
                    }
                });
    }

    @Override
    public void requestNucleinSettingRemove(NucleinSettingRemoveRequestBean request) {
        model.requestNucleinSettingRemove(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<NucleinSettingRemoveResultBean>(context, view) {

                    @Override
                    public void onNext(NucleinSettingRemoveResultBean response) {
                        view.showNucleinSettingRemoveResult(response);
                    }
                });
    }
}
