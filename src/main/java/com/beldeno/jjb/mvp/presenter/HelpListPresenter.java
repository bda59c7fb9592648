/*
 * Loads the help centre list through HelpListModel and passes the result to the view. The context
 * and model are set once in the constructor and reused by requestHelpList. That method takes a
 * SimpleRequestBean, composes the stream with compatResult and subscribes a ProgressSubscriber
 * built with that context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.HelpListResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.HelpListContract;
import com.beldeno.jjb.mvp.model.HelpListModel;

/**
 * 帮助中心列表Presenter
 */

public class HelpListPresenter implements HelpListContract.Presenter {

    HelpListContract.View mView;
    Context mContext;
    HelpListModel mModel;

    public HelpListPresenter(HelpListContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new HelpListModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestHelpList(SimpleRequestBean requestBean) {
        mModel.requestHelpList(requestBean)
                .compose(RxHttpResponseCompat.<HelpListResultBean>compatResult())
                .subscribe(new ProgressSubscriber<HelpListResultBean>(mContext, mView) {
                    // Only the success path is handled here; errors stay with ProgressSubscriber.
                    // Each call creates a new ProgressSubscriber and a new subscription.
                    @Override
                    public void onNext(HelpListResultBean response) {
                        mView.showHelpListResult(response);
                    }
                });

    }
}
