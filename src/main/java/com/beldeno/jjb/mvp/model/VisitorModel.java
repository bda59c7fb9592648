/*
 * Performs the visitor request that VisitorContract describes: it turns a VisitorRequestBean into
 * a request body and returns the ApiService Observable.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.visitor.VisitorRequestBean;
import com.beldeno.jjb.bean.visitor.VisitorResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class VisitorModel extends BaseModel {
    public VisitorModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Yields the same VisitorResultBean type that VisitorContract.View.showVisitordResult
     * receives.
     */
    public Observable<BaseBean<VisitorResultBean>> requestVisitor(VisitorRequestBean visitorRequestBean){
        RequestBody requestBody = createRequestBody(visitorRequestBean);
        return mApiService.requestVisitor(requestBody);
    }

}
