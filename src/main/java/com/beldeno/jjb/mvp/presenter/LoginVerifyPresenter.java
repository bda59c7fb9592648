/*
 * Sends a login verification request through LoginModel and passes the verification result to the
 * view. The constructor picks the Context from the view and builds its own LoginModel.
 * requestLoginVerify composes the model stream with compatResult and subscribes a
 * ProgressSubscriber tied to that context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.login.LoginVerifyJgResultBean;
import com.beldeno.jjb.bean.login.request.LoginVerifyJgRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.LoginVerifyContract;
import com.beldeno.jjb.mvp.model.LoginModel;

/**
 * 校验极光登录Presenter
 */

public class LoginVerifyPresenter implements LoginVerifyContract.Presenter {

    LoginVerifyContract.View mView;
    Context mContext;
    LoginModel mModel;

    /**
     * Precondition: the view is an attached Fragment or an Activity. A detached Fragment makes
     * mContext null, and building the model throws.
     */
    public LoginVerifyPresenter(LoginVerifyContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new LoginModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestLoginVerify(LoginVerifyJgRequestBean loginVerifyRequestBean) {

        mModel.requestLoginVerify(loginVerifyRequestBean).compose(RxHttpResponseCompat.<LoginVerifyJgResultBean>compatResult())
                .subscribe(new ProgressSubscriber<LoginVerifyJgResultBean>(mContext, mView) {
                    // Errors and completion are handled by ProgressSubscriber, not here.
                    @Override
                    public void onNext(LoginVerifyJgResultBean response) {
                        mView.showLoginVerify(response);
                    }
                });

    }
}
