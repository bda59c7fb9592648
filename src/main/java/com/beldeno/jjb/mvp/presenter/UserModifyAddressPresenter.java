/*
 * Changes the user's area through a UserInfoModel built on an ApiService from HttpManager and
 * passes a successful result to showModifyAreaResult. The constructor resolves a Context from the
 * view. The request method runs the model's stream through RxHttpResponseCompat.compatResult() and
 * subscribes a ProgressSubscriber with that context and the view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyAreaRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.UserModifyAddressContract;
import com.beldeno.jjb.mvp.model.UserInfoModel;

public class UserModifyAddressPresenter implements UserModifyAddressContract.Presenter {

    Context context;

    UserModifyAddressContract.View view;
    UserInfoModel model;

    /**
     * The view has to be an attached Fragment or an Activity, since the context is cast from it
     * and then dereferenced to build the model.
     */
    public UserModifyAddressPresenter(UserModifyAddressContract.View view) {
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
    public void requestModifyArea(ModifyAreaRequestBean request) {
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
