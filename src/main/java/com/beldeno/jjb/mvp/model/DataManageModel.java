/*
 * Sends data-management requests for admin monitor, admin heath, weekly heath, Nuclein detail and
 * vaccine detail. Each method turns its request bean into a RequestBody with the inherited
 * createRequestBody and forwards it to the matching ApiService call. The result comes back as an
 * Observable of a BaseBean-wrapped result. The methods share only the service handed to the
 * constructor and keep no state of their own, so they can be called in any order and any number of
 * times.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathRequestBean;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathWeeklyRequestBean;
import com.beldeno.jjb.bean.datamanage.request.AdminMonitorRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.request.VaccineDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class DataManageModel extends BaseModel {
    /**
     * Passes the service up to BaseModel; every request method below reaches it through the
     * inherited mApiService.
     */
    public DataManageModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Returns the service's Observable without subscribing, so the caller chooses the threads and
     * handles errors.
     */
    public Observable<BaseBean<AdminMonitorResultBean>> requestAdminMonitor(AdminMonitorRequestBean adminMonitorRequestBean){
        RequestBody requestBody = createRequestBody(adminMonitorRequestBean);
        return mApiService.requestAdminMonitor(requestBody);
    }

    /**
     * Follows the same build-body-then-delegate steps as requestAdminMonitor, with its own request
     * and result types.
     */
    public Observable<BaseBean<AdminHeathResultBean>> requestAdminHeath(AdminHeathRequestBean adminHeathRequestBean){
        RequestBody requestBody = createRequestBody(adminHeathRequestBean);
        return mApiService.requestAdminHeath(requestBody);
    }

    /**
     * Differs from requestAdminHeath only in its bean types and in the weekly service call it
     * reaches.
     */
    public Observable<BaseBean<AdminHeathWeeklyResultBean>> requestAdminHeathWeekly(AdminHeathWeeklyRequestBean adminHeathWeeklyRequestBean){
        RequestBody requestBody = createRequestBody(adminHeathWeeklyRequestBean);
        return mApiService.requestAdminHeathWeekly(requestBody);
    }

    /**
     * Takes a NucleinDetailRequestBean and yields a NucleinDetailResultBean; no field of the bean
     * is checked or changed here.
     */
    public Observable<BaseBean<NucleinDetailResultBean>> requestNucleinDetail(NucleinDetailRequestBean requestBean){
        RequestBody requestBody = createRequestBody(requestBean);
        return mApiService.requestNucleinDetail(requestBody);
    }

    /**
     * Builds the body and delegates just as requestNucleinDetail does, but with the vaccine beans
     * and the vaccine service call.
     */
    public Observable<BaseBean<VaccineDetailResultBean>> requestVaccineDetail(VaccineDetailRequestBean requestBean){
        RequestBody requestBody = createRequestBody(requestBean);
        return mApiService.requestVaccineDetail(requestBody);
    }

}
