/*
 * Requests an SMS for a phone change and submits the change itself through a UserInfoModel built
 * on an ApiService from HttpManager, forwarding each successful result to its view callback. The
 * constructor derives a Context from the view. Each request method applies
 * RxHttpResponseCompat.compatResult() to the model's stream and subscribes a ProgressSubscriber
 * holding that context and the view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.account.modify.ModifyPhoneResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyPhoneRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.UserModifyPhoneContract;
import com.beldeno.jjb.mvp.model.UserInfoModel;

public class UserModifyPhonePresenter implements UserModifyPhoneContract.Presenter {

    Context context;

    UserModifyPhoneContract.View view;
    UserInfoModel model;

    /**
     * Fails for a view that is neither a Fragment nor an Activity, and for a detached Fragment
     * whose getActivity() is null.
     */
    public UserModifyPhonePresenter(UserModifyPhoneContract.View view) {
        this.view = view;
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            context = (Activity) view;
        }
        //首先构建一个Model实例
        model = new UserInfoModel(HttpManager.getInstance(context.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestModifyPhoneSms(SmsRequestBean request) {
        model.requestModifyPhoneSms(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<SmsResultBean>(context, view) {

                    @Override
                    public void onNext(SmsResultBean response) {
                        view.showModifyPhoneSmsResult(response);
                    }
                });
    }

    @Override
    public void requestModifyPhone(ModifyPhoneRequestBean request) {
        // Nothing here links this call to an earlier SMS request, so the request bean alone
        // carries what the change needs.
        model.requestModifyPhone(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<ModifyPhoneResultBean>(context, view) {

                    @Override
                    public void onNext(ModifyPhoneResultBean response) {
                        view.showModifyPhoneResult(response);
                    }
                });
    }
}
