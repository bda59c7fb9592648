/*
 * Submits user feedback through FeedbackModel and shows the response on the view. The constructor
 * resolves a Context from the view and creates the model with HttpManager's ApiService.
 * requestFeedback composes the model stream with compatResult and subscribes a ProgressSubscriber
 * tied to that context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.setting.FeedbackResultBean;
import com.beldeno.jjb.bean.setting.request.FeedbackRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.FeedbackContract;
import com.beldeno.jjb.mvp.model.FeedbackModel;

/**
 * 意见建议Presenter
 */

public class FeedbackPresenter implements FeedbackContract.Presenter {

    FeedbackContract.View mView;
    Context mContext;
    FeedbackModel mModel;

    /**
     * Needs an attached Fragment or an Activity as the view. A detached Fragment gives a null
     * context and a NullPointerException below, and any other type fails the Activity cast.
     */
    public FeedbackPresenter(FeedbackContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new FeedbackModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestFeedback(FeedbackRequestBean requestBean) {
        mModel.requestFeedback(requestBean)
                .compose(RxHttpResponseCompat.<FeedbackResultBean>compatResult())
                .subscribe(new ProgressSubscriber<FeedbackResultBean>(mContext, mView) {
                    @Override
                    public void onNext(FeedbackResultBean response) {
                        mView.showFeedbackdResult(response);
                    }
                });

    }


}
