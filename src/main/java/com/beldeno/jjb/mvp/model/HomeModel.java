/*
 * Loads the home list: a HomeRequestBean becomes a request body through the inherited
 * createRequestBody and is sent through ApiService.requestHomeList.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.home.HomeResultBean;
import com.beldeno.jjb.bean.home.request.HomeRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class HomeModel extends BaseModel {
    public HomeModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Returns the service Observable untouched, so any mapping, threading or error handling is
     * left to the subscriber.
     */
    public Observable<BaseBean<HomeResultBean>> requestHomeList(HomeRequestBean homeRequestBean){
        RequestBody requestBody = createRequestBody(homeRequestBean);
        return mApiService.requestHomeList(requestBody);
    }

}
