/*
 * Sends an ID card check request through UserInfoModel and reports the server's result to the
 * view. Construction fixes the Context and the model once. requestCheckIdCard composes the model
 * stream with compatResult so that it emits CheckIdCardResultBean, then subscribes a
 * ProgressSubscriber with the same context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.account.register.CheckIdCardResultBean;
import com.beldeno.jjb.bean.account.register.request.CheckIdCardRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.CheckIdCardContract;
import com.beldeno.jjb.mvp.model.UserInfoModel;

/**
 * 校验身份证信息
 */

public class CheckIdCardPresenter implements CheckIdCardContract.Presenter {

    CheckIdCardContract.View mView;
    Context mContext;
    UserInfoModel mModel;

    /**
     * The view doubles as the context source: an attached Fragment's activity, or the view itself
     * cast to Activity. A detached Fragment leaves mContext null, and the model line then throws.
     */
    public CheckIdCardPresenter(CheckIdCardContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new UserInfoModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestCheckIdCard(CheckIdCardRequestBean requestBean) {
        mModel.requestCheckIdCard(requestBean)
                .compose(RxHttpResponseCompat.<CheckIdCardResultBean>compatResult())
                .subscribe(new ProgressSubscriber<CheckIdCardResultBean>(mContext, mView) {
                    @Override
                    public void onNext(CheckIdCardResultBean response) {
                        mView.showCheckIdCardResult(response);
                    }
                });
    }

}
