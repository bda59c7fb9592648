/*
 * Fetches project and team data with a SimpleRequestBean through a model built on an ApiService
 * from HttpManager, and hands a successful result to showUserProjectTeamdResult. The constructor
 * gets a Context from the view. The request method passes the model's stream through
 * RxHttpResponseCompat.compatResult() and subscribes a ProgressSubscriber with that context and
 * the view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.mvp.model.UserProjectTeamModel;

public class UserProjectTeamPresenter implements UserProjectTeamContract.Presenter {

    Context context;

    UserProjectTeamContract.View view;
    UserProjectTeamModel model;

    /**
     * Needs an Activity view or an attached Fragment view; otherwise the cast or the null activity
     * makes construction throw.
     */
    public UserProjectTeamPresenter(UserProjectTeamContract.View view) {
        this.view = view;
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            context = (Activity) view;
        }
        //首先构建一个Model实例
        model = new UserProjectTeamModel(HttpManager.getInstance(context.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestUserProjectTeam(SimpleRequestBean request) {
        model.requestUserProjectTeam(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<UserProjectTeamResultBean>(context, view) {

                    @Override
                    public void onNext(UserProjectTeamResultBean response) {
                        view.showUserProjectTeamdResult(response);
                    }
                });
    }
}
