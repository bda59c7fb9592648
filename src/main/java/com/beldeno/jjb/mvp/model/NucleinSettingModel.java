/*
 * Groups the current, update and remove calls for the Nuclein setting. Each call builds a request
 * body from its own request bean with the inherited createRequestBody and returns the ApiService
 * Observable for that call. Nothing is cached here, so after an update or remove the caller must
 * ask for the current setting again to see the new value.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingCurrentRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingRemoveRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingUpdateRequestBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingCurrentResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingRemoveResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingUpdateResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class NucleinSettingModel extends BaseModel {
    public NucleinSettingModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Returns the Observable of NucleinSettingCurrentResultBean as the service gives it; the value
     * is not kept in this model.
     */
    public Observable<BaseBean<NucleinSettingCurrentResultBean>> requestNucleinSettingCurrent(NucleinSettingCurrentRequestBean requestBean){
        RequestBody requestBody = createRequestBody(requestBean);
        return mApiService.requestNucleinSettingCurrent(requestBody);
    }

    /**
     * Has its own request and result beans, so the update payload shape is independent of the one
     * the current call returns.
     */
    public Observable<BaseBean<NucleinSettingUpdateResultBean>> requestNucleinSettingUpdate(NucleinSettingUpdateRequestBean requestBean){
        RequestBody requestBody = createRequestBody(requestBean);
        return mApiService.requestNucleinSettingUpdate(requestBody);
    }

    /**
     * Also ends in its own result bean type, which callers must handle apart from the update
     * result.
     */
    public Observable<BaseBean<NucleinSettingRemoveResultBean>> requestNucleinSettingRemove(NucleinSettingRemoveRequestBean requestBean){
        RequestBody requestBody = createRequestBody(requestBean);
        return mApiService.requestNucleinSettingRemove(requestBody);
    }
}
