/*
 * Loads the user's info and changes the user's area through a UserInfoModel built on an ApiService
 * from HttpManager, sending each successful result to its view callback. The constructor gets a
 * Context from the view. Each request method applies RxHttpResponseCompat.compatResult() to the
 * model's stream and subscribes a ProgressSubscriber carrying that context and the view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyAreaRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.UserInfoMainContract;
import com.beldeno.jjb.mvp.model.UserInfoModel;

public class UserInfoMainPresenter implements UserInfoMainContract.Presenter {

    Context context;

    UserInfoMainContract.View view;
    UserInfoModel model;

    /**
     * The view must be an attached Fragment or an Activity, or construction fails on the cast or
     * on a null activity.
     */
    public UserInfoMainPresenter(UserInfoMainContract.View view) {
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
    public void requestUserInfoData(UserInfoRequestBean request) {
        // Subscribes at once, and only onNext is handled here.
        model.requestUserInfoData(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<UserInfoResultBean>(context, view) {

                    @Override
                    public void onNext(UserInfoResultBean response) {
                        view.showUserInfoResult(response);
                    }
                });
    }

    @Override
    public void requestModifyArea(ModifyAreaRequestBean request) {
        // User info is not reloaded after the change; the view only receives the
        // ModifyAreaResultBean.
        model.requestModifyArea(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<ModifyAreaResultBean>(context, view) {

                    @Override
                    public void onNext(ModifyAreaResultBean response) {
                        view.showModifyAreaResult(response);
                    }
                });
    }
}
