/*
 * Fetches the sampling site list by converting a SamplingSiteListRequestBean with the inherited
 * createRequestBody and forwarding the body to ApiService.requestSamplingSiteList.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;
import com.beldeno.jjb.bean.nucleic.request.SamplingSiteListRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SamplingSiteModel extends BaseModel {
    public SamplingSiteModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Adds no paging or filtering of its own; whatever the request bean carries goes into the
     * body, and the Observable is returned as is.
     */
    public Observable<BaseBean<SamplingSiteListResultBean>> requestSamplingSiteList(SamplingSiteListRequestBean samplingSiteListRequestBean){
        RequestBody requestBody = createRequestBody(samplingSiteListRequestBean);
        return mApiService.requestSamplingSiteList(requestBody);
    }
}
