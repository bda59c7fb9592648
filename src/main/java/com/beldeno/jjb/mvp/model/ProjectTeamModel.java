/*
 * Supplies the project and team lists and account registration. Each method converts its request
 * bean with createRequestBody and returns the ApiService Observable directly. The model holds no
 * selection, so any chaining, such as feeding a chosen project into a team request, happens in the
 * caller's request beans.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.account.register.AccountRegisterResultBean;
import com.beldeno.jjb.bean.account.register.ProjectResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.AccountRegisterRequestBean;
import com.beldeno.jjb.bean.account.register.request.ProjectRequestBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ProjectTeamModel extends BaseModel {
    public ProjectTeamModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Returns the wrapped ProjectResultBean without subscribing; the caller reads it and fills
     * later requests from it.
     */
    public Observable<BaseBean<ProjectResultBean>> requestProjectList(ProjectRequestBean projectRequestBean) {
        RequestBody requestBody = createRequestBody(projectRequestBean);
        return mApiService.requestProjectList(requestBody);
    }

    /**
     * Reaches the same mApiService.requestTeamList call with the same bean types as
     * UserInfoModel.requestTeamList.
     */
    public Observable<BaseBean<TeamResultBean>> requestTeamList(TeamRequestBean teamRequestBean) {
        RequestBody requestBody = createRequestBody(teamRequestBean);
        return mApiService.requestTeamList(requestBody);
    }

    /**
     * Builds the registration body from AccountRegisterRequestBean alone; values taken from
     * earlier lists must already be set on it.
     */
    public Observable<BaseBean<AccountRegisterResultBean>> requestAccountRegister(AccountRegisterRequestBean accountRegisterRequestBean) {
        RequestBody requestBody = createRequestBody(accountRegisterRequestBean);
        return mApiService.requestAccountRegister(requestBody);
    }

}
