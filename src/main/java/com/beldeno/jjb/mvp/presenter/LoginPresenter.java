/*
 * Drives SMS login through LoginModel. One call requests a login SMS, the other logs in with the
 * phone and SMS data, and each result goes to its own view callback. The constructor resolves a
 * Context from the view and builds the model once. Both methods compose the model stream with
 * compatResult and subscribe a ProgressSubscriber bound to that context and view. The presenter
 * enforces no call order between the two requests.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.login.request.LoginRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.LoginContract;
import com.beldeno.jjb.mvp.model.LoginModel;

/**
 * 登录页面Presenter
 */

public class LoginPresenter implements LoginContract.Presenter {

    LoginContract.View mView;
    Context mContext;
    LoginModel mModel;

    /**
     * A Fragment view must be attached, or getActivity() is null and the next line throws. Any
     * other view must be an Activity.
     */
    public LoginPresenter(LoginContract.View view) {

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
    public void requestLoginSms(SmsRequestBean requestBean) {
        mModel.requestLoginSms(requestBean).compose(RxHttpResponseCompat.<SmsResultBean>compatResult())
                .subscribe(new ProgressSubscriber<SmsResultBean>(mContext, mView) {
                    @Override
                    public void onNext(SmsResultBean response) {
                        mView.showLoginSmsData(response);
                    }
                });
    }

    @Override
    public void requestLoginPhoneSms(LoginRequestBean loginRequestBean) {
        mModel.requestLoginPhoneSms(loginRequestBean).compose(RxHttpResponseCompat.<LoginResultBean>compatResult())
                .subscribe(new ProgressSubscriber<LoginResultBean>(mContext, mView) {
                    // The login result reaches the view only through this success callback.
                    @Override
                    public void onNext(LoginResultBean response) {
                        mView.showLoginPhoneSmsData(response);
                    }
                });
    }
}
