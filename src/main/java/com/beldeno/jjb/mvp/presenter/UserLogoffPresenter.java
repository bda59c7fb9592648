/*
 * Requests a logoff SMS and an account logoff through a UserInfoModel built on an ApiService from
 * HttpManager, forwarding each successful result to its view callback. The constructor derives a
 * Context from the view. Both request methods pass the model's stream through
 * RxHttpResponseCompat.compatResult() and subscribe a ProgressSubscriber holding that context and
 * the view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.account.modify.LogoffAccountResultBean;
import com.beldeno.jjb.bean.account.modify.request.LogoffAccountRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.UserLogoffContract;
import com.beldeno.jjb.mvp.model.UserInfoModel;

public class UserLogoffPresenter implements UserLogoffContract.Presenter {

    Context context;

    UserLogoffContract.View view;
    UserInfoModel model;

    /**
     * Only an already attached Fragment or an Activity works as the view; anything else throws
     * during the cast or on the null activity.
     */
    public UserLogoffPresenter(UserLogoffContract.View view) {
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
    public void requestLogoffSms(SmsRequestBean request) {
        model.requestLogoffSms(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<SmsResultBean>(context, view) {

                    @Override
                    public void onNext(SmsResultBean response) {
                        view.showLogoffSmsResult(response);
                    }
                });
    }

    @Override
    public void requestLogoffAccount(LogoffAccountRequestBean request) {
        // Does not check that requestLogoffSms ran first, so whatever the server needs from that
        // step must travel in the request.
        model.requestLogoffAccount(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<LogoffAccountResultBean>(context, view) {

                    @Override
                    public void onNext(LogoffAccountResultBean response) {
                        view.showLogoffAccountResult(response);
                    }
                });
    }
}
