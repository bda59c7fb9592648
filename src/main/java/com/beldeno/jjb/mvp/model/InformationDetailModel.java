/*
 * Requests information detail data by building a request body from an InformationDetailRequestBean
 * and forwarding it to the ApiService method of the same name.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.search.InformationDetailResultBean;
import com.beldeno.jjb.bean.search.request.InformationDetailRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class InformationDetailModel extends BaseModel {
    public InformationDetailModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Adds no caching or transformation; each call goes straight to the service and hands back its
     * Observable for the caller to subscribe to.
     */
    public Observable<BaseBean<InformationDetailResultBean>> requestInformationDetailData(InformationDetailRequestBean informationDetailRequestBean){
        RequestBody requestBody = createRequestBody(informationDetailRequestBean);
        return mApiService.requestInformationDetailData(requestBody);
    }

}
