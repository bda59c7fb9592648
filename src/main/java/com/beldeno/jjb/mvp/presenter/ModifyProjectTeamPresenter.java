/*
 * Supports editing a user's project team through UserInfoModel. One request loads the team list
 * and another submits the change, and each reports to its own view callback. The constructor sets
 * the Context and the model once. Both methods compose the model stream with compatResult and
 * subscribe a ProgressSubscriber built from that context and view. The two calls share only these
 * fields, and no order between them is enforced.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.account.modify.ModifyProjectTeamResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyProjectTeamRequestBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.UserModifyProjectTeamContract;
import com.beldeno.jjb.mvp.model.UserInfoModel;

/**
 * 修改项目信息Presenter
 */

public class ModifyProjectTeamPresenter implements UserModifyProjectTeamContract.Presenter {

    UserModifyProjectTeamContract.View mView;
    Context mContext;
    UserInfoModel mModel;

    /**
     * A Fragment view must be attached so that getActivity() is non-null. Any other view must be
     * an Activity, or the cast throws.
     */
    public ModifyProjectTeamPresenter(UserModifyProjectTeamContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new UserInfoModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    /**
     * Submitting does not reload the team list; that needs a separate requestTeamList call.
     */
    @Override
    public void requestModifyProjectTeam(ModifyProjectTeamRequestBean requestBean) {
        mModel.requestModifyProjectTeam(requestBean)
                .compose(RxHttpResponseCompat.<ModifyProjectTeamResultBean>compatResult())
                .subscribe(new ProgressSubscriber<ModifyProjectTeamResultBean>(mContext, mView) {
                    @Override
                    public void onNext(ModifyProjectTeamResultBean response) {
                        mView.showModifyProjectTeamResult(response);
                    }
                });

    }

    @Override
    public void requestTeamList(TeamRequestBean requestBean) {
        mModel.requestTeamList(requestBean)
                .compose(RxHttpResponseCompat.<TeamResultBean>compatResult())
                .subscribe(new ProgressSubscriber<TeamResultBean>(mContext, mView) {
                    // Team list results arrive only through onNext; errors are left to
                    // ProgressSubscriber.
                    @Override
                    public void onNext(TeamResultBean response) {
                        mView.showTeamListData(response);
                    }
                });
    }
}
