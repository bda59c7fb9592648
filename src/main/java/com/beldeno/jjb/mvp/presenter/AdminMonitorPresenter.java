/*
 * Requests admin monitoring statistics through DataManageModel and passes the result bean to the
 * view. The constructor picks a Context from the view and builds the model from HttpManager's
 * ApiService. requestAdminMonitor then composes the model's stream with compatResult and
 * subscribes a ProgressSubscriber that shares that context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.datamanage.request.AdminMonitorRequestBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.AdminMonitorContract;
import com.beldeno.jjb.mvp.model.DataManageModel;

/**
 * 管理员项目动态监测数据统计Presenter
 */

public class AdminMonitorPresenter implements AdminMonitorContract.Presenter {

    AdminMonitorContract.View mView;
    Context mContext;
    DataManageModel mModel;

    /**
     * Precondition: a Fragment view must be attached so getActivity() is non-null. Otherwise the
     * view must be an Activity, or the cast throws.
     */
    public AdminMonitorPresenter(AdminMonitorContract.View view) {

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
    public void requestAdminMonitor(AdminMonitorRequestBean requestBean) {
        mModel.requestAdminMonitor(requestBean)
                .compose(RxHttpResponseCompat.<AdminMonitorResultBean>compatResult())
                .subscribe(new ProgressSubscriber<AdminMonitorResultBean>(mContext, mView) {
                    // Errors and completion fall to ProgressSubscriber; only a successful result
                    // reaches showAdminMonitordResult.
                    @Override
                    public void onNext(AdminMonitorResultBean response) {
                        mView.showAdminMonitordResult(response);
                    }
                });
    }

}
