/*
 * Fetches admin health data, both overall and weekly, through DataManageModel and hands each
 * result to the view. The constructor resolves a Context from the view and builds the model once.
 * Both request methods reuse those fields and run the same pipeline: compose the model's stream
 * with compatResult, then subscribe a ProgressSubscriber bound to that context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathRequestBean;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathWeeklyRequestBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.AdminHeathContract;
import com.beldeno.jjb.mvp.model.DataManageModel;

/**
 * 项目人员健康排行Presenter
 */

public class AdminHeathPresenter implements AdminHeathContract.Presenter {

    AdminHeathContract.View mView;
    Context mContext;
    DataManageModel mModel;

    /**
     * A Fragment view must be attached when this runs, because getActivity() is null otherwise and
     * getApplicationContext() would throw. Any non-Fragment view must be an Activity, or the cast
     * fails.
     */
    public AdminHeathPresenter(AdminHeathContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new DataManageModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestAdminHeath(AdminHeathRequestBean requestBean) {
        mModel.requestAdminHeath(requestBean)
                .compose(RxHttpResponseCompat.<AdminHeathResultBean>compatResult())
                .subscribe(new ProgressSubscriber<AdminHeathResultBean>(mContext, mView) {
                    // Only onNext is overridden, so failures and completion are handled by
                    // ProgressSubscriber.
                    @Override
                    public void onNext(AdminHeathResultBean response) {
                        mView.showAdminHeathResult(response);
                    }
                });
    }

    @Override
    public void requestAdminHeathWeekly(AdminHeathWeeklyRequestBean requestBean) {
        mModel.requestAdminHeathWeekly(requestBean)
                .compose(RxHttpResponseCompat.<AdminHeathWeeklyResultBean>compatResult())
                .subscribe(new ProgressSubscriber<AdminHeathWeeklyResultBean>(mContext, mView) {
                    @Override
                    public void onNext(AdminHeathWeeklyResultBean response) {
                        // Weekly results go to their own view callback, separate from the overall
                        // data.
                        mView.showAdminHeathWeeklyResult(response);
                    }
                });
    }
}
