/*
 * Sends an SMS request and a phone registration through a model built on an ApiService from
 * HttpManager, passing each successful result to its view callback. The constructor turns the view
 * into a Context and builds the model from its application context. Both request methods wrap the
 * model's stream with RxHttpResponseCompat.compatResult() and subscribe a ProgressSubscriber
 * holding that context and the view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.register.RegisterRequestBean;
import com.beldeno.jjb.bean.register.RegisterResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.RegisterContract;
import com.beldeno.jjb.mvp.model.RegisterModel;

public class RegisterPresenter implements RegisterContract.Presenter {

    Context context;

    RegisterContract.View view;
    RegisterModel model;

    /**
     * Casts the view to Activity unless it is a Fragment, so other view types throw
     * ClassCastException. A Fragment that is not yet attached gives a null context.
     */
    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            context = (Activity) view;
        }
        //首先构建一个Model实例
        model = new RegisterModel(HttpManager.getInstance(context.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestRegisterSms(SmsRequestBean request) {
        model.requestRegisterSms(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<SmsResultBean>(context, view) {

                    @Override
                    public void onNext(SmsResultBean response) {
                        view.showRegisterSmsData(response);
                    }
                });
    }

    @Override
    public void requestRegisterPhoneSms(RegisterRequestBean request) {
        // Runs independently of requestRegisterSms; nothing here checks that an SMS was requested
        // first.
        model.requestRegisterPhoneSms(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<RegisterResultBean>(context, view) {

                    @Override
                    public void onNext(RegisterResultBean response) {
                        view.showRegisterPhoneSmsData(response);
                    }
                });
    }
}
