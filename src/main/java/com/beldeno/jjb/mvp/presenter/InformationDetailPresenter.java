/*
 * Fetches an information detail record through InformationDetailModel and hands it to the view.
 * The constructor fixes the Context and the model. requestInformationDetailData composes the model
 * stream with compatResult so that it emits InformationDetailResultBean, then subscribes a
 * ProgressSubscriber built from the same context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.search.InformationDetailResultBean;
import com.beldeno.jjb.bean.search.request.InformationDetailRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.InformationDetailContract;
import com.beldeno.jjb.mvp.model.InformationDetailModel;

public class InformationDetailPresenter implements InformationDetailContract.Presenter {

    InformationDetailContract.View mView;
    Context mContext;
    InformationDetailModel mModel;

    /**
     * The view must be an attached Fragment or an Activity. A detached Fragment yields a null
     * context and the model line throws; any other view fails the cast.
     */
    public InformationDetailPresenter(InformationDetailContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new InformationDetailModel(HttpManager.getInstance(mContext.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestInformationDetailData(InformationDetailRequestBean requestBean) {
        mModel.requestInformationDetailData(requestBean).compose(RxHttpResponseCompat.<InformationDetailResultBean>compatResult()).subscribe(new ProgressSubscriber<InformationDetailResultBean>(mContext, mView) {
            // Only onNext is overridden; errors are left to ProgressSubscriber.
            @Override
            public void onNext(InformationDetailResultBean response) {
                mView.showInformationDetailData(response);
            }
        });
    }
}
