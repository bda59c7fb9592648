/*
 * Loads project and team lists and submits an account registration through a model built on an
 * ApiService from HttpManager, forwarding each successful result to its own view callback. The
 * constructor derives a Context from the view. Each request method pipes the model's stream
 * through RxHttpResponseCompat.compatResult() and then subscribes a ProgressSubscriber that holds
 * that context and the view. The three requests are independent calls, and no method here waits on
 * another's result.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.account.register.AccountRegisterResultBean;
import com.beldeno.jjb.bean.account.register.ProjectResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.AccountRegisterRequestBean;
import com.beldeno.jjb.bean.account.register.request.ProjectRequestBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.ProjectTeamContract;
import com.beldeno.jjb.mvp.model.ProjectTeamModel;

public class ProjectTeamPresenter implements ProjectTeamContract.Presenter {

    /**
     * Activity behind the view, handed to each ProgressSubscriber.
     */
    Context context;

    ProjectTeamContract.View view;
    ProjectTeamModel model;

    /**
     * Requires a Fragment or Activity view. Any other type fails the cast, and a detached Fragment
     * yields a null activity, which makes the model line throw.
     */
    public ProjectTeamPresenter(ProjectTeamContract.View view) {
        this.view = view;
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            context = (Activity) view;
        }
        //首先构建一个Model实例
        model = new ProjectTeamModel(HttpManager.getInstance(context.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestProjectList(ProjectRequestBean request) {
        // The request runs as soon as it is subscribed, and only a successful result is routed to
        // the view here.
        model.requestProjectList(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<ProjectResultBean>(context, view) {

                    @Override
                    public void onNext(ProjectResultBean response) {
                        view.showProjectListData(response);
                    }
                });
    }

    @Override
    public void requestTeamList(TeamRequestBean request) {
        model.requestTeamList(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<TeamResultBean>(context, view) {

                    @Override
                    public void onNext(TeamResultBean response) {
                        view.showTeamListData(response);
                    }
                });
    }

    @Override
    public void requestAccountRegister(AccountRegisterRequestBean request) {
        // Anything the registration needs from the project or team lists must already be in the
        // request, because this method reads no earlier result.
        model.requestAccountRegister(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<AccountRegisterResultBean>(context, view) {

                    @Override
                    public void onNext(AccountRegisterResultBean response) {
                        view.showAccountRegisterData(response);
                    }
                });
    }
}
