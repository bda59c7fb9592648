/*
 * Fetches the help list by turning a SimpleRequestBean into a request body and passing it to
 * ApiService.requestHelpList.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.HelpListResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class HelpListModel extends BaseModel {
    public HelpListModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Takes the shared SimpleRequestBean type, which UserProjectTeamModel also uses, rather than a
     * request bean of its own.
     */
    public Observable<BaseBean<HelpListResultBean>> requestHelpList(SimpleRequestBean simpleRequestBean){
        RequestBody requestBody = createRequestBody(simpleRequestBean);
        return mApiService.requestHelpList(requestBody);
    }

}
