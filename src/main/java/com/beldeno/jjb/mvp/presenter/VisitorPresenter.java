/*
 * Presenter that requests visitor data and returns it to the view. The constructor resolves a
 * Context from the view, either a Fragment's host Activity or the view cast to Activity, and wraps
 * the HttpManager ApiService in a VisitorModel. requestVisitor runs the model call through
 * RxHttpResponseCompat.compatResult and a ProgressSubscriber tied to that context and view, then
 * forwards each result to showVisitordResult.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.visitor.VisitorRequestBean;
import com.beldeno.jjb.bean.visitor.VisitorResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.VisitorContract;
import com.beldeno.jjb.mvp.model.VisitorModel;

public class VisitorPresenter implements VisitorContract.Presenter {

    VisitorContract.View mView;
    VisitorModel mModel;
    Context mContext;

    public VisitorPresenter(VisitorContract.View view) {
        this.mView = view;
        if (mView instanceof Fragment) {
            mContext = ((Fragment) mView).getActivity();
        } else {
            mContext = (Activity) mView;
        }
        // mContext must be non-null here, so a Fragment view has to be attached to an Activity
        // already.
        mModel = new VisitorModel(HttpManager.getInstance(mContext.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestVisitor(VisitorRequestBean bean) {
        mModel.requestVisitor(bean)
                .compose(RxHttpResponseCompat.<VisitorResultBean>compatResult())
                .subscribe(new ProgressSubscriber<VisitorResultBean>(mContext, mView) {
                    @Override
                    public void onNext(VisitorResultBean response) {
                        VisitorPresenter.this.mView.showVisitordResult(response);
                    }
                });
    }

}
