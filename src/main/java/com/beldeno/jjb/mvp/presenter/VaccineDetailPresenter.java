/*
 * Presenter that loads vaccine detail data for a view and hands the result back to it. The
 * constructor takes a Context from the view and builds a DataManageModel over the ApiService from
 * the shared HttpManager. requestVaccineDetail sends the request through that model, unwraps the
 * reply with RxHttpResponseCompat.compatResult, and passes each result to the view's
 * showVaccineDetailResult inside a ProgressSubscriber bound to the same context and view.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.datamanage.request.VaccineDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.VaccineDetailContract;
import com.beldeno.jjb.mvp.model.DataManageModel;

public class VaccineDetailPresenter implements VaccineDetailContract.Presenter {

    VaccineDetailContract.View mView;
    DataManageModel mModel;
    Context mContext;

    public VaccineDetailPresenter(VaccineDetailContract.View view) {
        this.mView = view;
        // A Fragment view gives its host Activity, so it must be attached when the presenter is
        // built; any other view is cast to Activity and must be one.
        if (mView instanceof Fragment) {
            mContext = ((Fragment) mView).getActivity();
        } else {
            mContext = (Activity) mView;
        }
        // The application context, not the view's, goes to HttpManager.getInstance.
        mModel = new DataManageModel(HttpManager.getInstance(mContext.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestVaccineDetail(VaccineDetailRequestBean bean) {
        mModel.requestVaccineDetail(bean)
                .compose(RxHttpResponseCompat.<VaccineDetailResultBean>compatResult())
                .subscribe(new ProgressSubscriber<VaccineDetailResultBean>(mContext, mView) {
                    @Override
                    public void onNext(VaccineDetailResultBean response) {
                        VaccineDetailPresenter.this.mView.showVaccineDetailResult(response);
                    }
                });
    }

}
