/*
 * Fetches the user's project team by converting a SimpleRequestBean into a request body and
 * forwarding it to ApiService.requestUserProjectTeam.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class UserProjectTeamModel  extends BaseModel {
    public UserProjectTeamModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Uses the same SimpleRequestBean type as HelpListModel.requestHelpList; only the service
     * method and result type differ.
     */
    public Observable<BaseBean<UserProjectTeamResultBean>> requestUserProjectTeam(SimpleRequestBean simpleRequestBean){
        RequestBody requestBody = createRequestBody(simpleRequestBean);
        return mApiService.requestUserProjectTeam(requestBody);
    }
}
