/*
 * Gathers the account calls behind the user info screens: loading user info, changing phone, area
 * and project team, listing teams, logging off and checking an ID card. Every method uses the same
 * two steps: createRequestBody turns the bean into a RequestBody, and the matching ApiService
 * method returns an Observable of a BaseBean-wrapped result. The model stores nothing between
 * calls. Flows such as requesting an SMS before changing the phone or logging off depend on the
 * caller to run the two calls in order, since nothing here links them.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.account.modify.LogoffAccountResultBean;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.modify.ModifyPhoneResultBean;
import com.beldeno.jjb.bean.account.modify.ModifyProjectTeamResultBean;
import com.beldeno.jjb.bean.account.modify.request.LogoffAccountRequestBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyAreaRequestBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyPhoneRequestBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyProjectTeamRequestBean;
import com.beldeno.jjb.bean.account.register.CheckIdCardResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.CheckIdCardRequestBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Each method below reaches the service through the inherited mApiService that this constructor
 * passes up to BaseModel.
 */
public class UserInfoModel extends BaseModel {
    public UserInfoModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Returns the wrapped UserInfoResultBean unsubscribed; the caller picks the threads and
     * handles errors.
     */
    public Observable<BaseBean<UserInfoResultBean>> requestUserInfoData(UserInfoRequestBean userInfoRequestBean) {
        RequestBody requestBody = createRequestBody(userInfoRequestBean);
        return mApiService.requestUserInfoData(requestBody);
    }

    /**
     * Shares SmsRequestBean and SmsResultBean with requestLogoffSms and the login and register SMS
     * calls; only the service method differs.
     */
    public Observable<BaseBean<SmsResultBean>> requestModifyPhoneSms(SmsRequestBean smsRequestBean) {
        RequestBody requestBody = createRequestBody(smsRequestBean);
        return mApiService.requestModifyPhoneSms(requestBody);
    }

    /**
     * Nothing here carries data over from requestModifyPhoneSms, so everything the change needs
     * must be set on ModifyPhoneRequestBean.
     */
    public Observable<BaseBean<ModifyPhoneResultBean>> requestModifyPhone(ModifyPhoneRequestBean modifyPhoneRequestBean) {
        RequestBody requestBody = createRequestBody(modifyPhoneRequestBean);
        return mApiService.requestModifyPhone(requestBody);
    }

    /**
     * Follows the same build-and-forward steps as the other modify calls, with its own area
     * request and result beans.
     */
    public Observable<BaseBean<ModifyAreaResultBean>> requestModifyArea(ModifyAreaRequestBean modifyAreaRequestBean) {
        RequestBody requestBody = createRequestBody(modifyAreaRequestBean);
        return mApiService.requestModifyArea(requestBody);
    }

    /**
     * Sends the new project team choice as a ModifyProjectTeamRequestBean; the team choices
     * usually come from requestTeamList below.
     */
    public Observable<BaseBean<ModifyProjectTeamResultBean>> requestModifyProjectTeam(ModifyProjectTeamRequestBean modifyProjectTeamRequestBean) {
        RequestBody requestBody = createRequestBody(modifyProjectTeamRequestBean);
        return mApiService.requestModifyProjectTeam(requestBody);
    }

    /**
     * Reaches the same requestTeamList service call with the same beans as
     * ProjectTeamModel.requestTeamList.
     */
    public Observable<BaseBean<TeamResultBean>> requestTeamList(TeamRequestBean teamRequestBean) {
        RequestBody requestBody = createRequestBody(teamRequestBean);
        return mApiService.requestTeamList(requestBody);
    }

    /**
     * A second SMS call with the same bean types as requestModifyPhoneSms but a separate service
     * method for the logoff flow.
     */
    public Observable<BaseBean<SmsResultBean>> requestLogoffSms(SmsRequestBean smsRequestBean) {
        RequestBody requestBody = createRequestBody(smsRequestBean);
        return mApiService.requestLogoffSms(requestBody);
    }

    /**
     * As with the phone change, no SMS result is kept here; the LogoffAccountRequestBean must
     * carry whatever the service needs.
     */
    public Observable<BaseBean<LogoffAccountResultBean>> requestLogoffAccount(LogoffAccountRequestBean logoffAccountRequestBean) {
        RequestBody requestBody = createRequestBody(logoffAccountRequestBean);
        return mApiService.requestLogoffAccount(requestBody);
    }

    /**
     * Uses the CheckIdCard beans from the register package, so ID card checks share their types
     * with account registration.
     */
    public Observable<BaseBean<CheckIdCardResultBean>> requestCheckIdCard(CheckIdCardRequestBean checkIdCardRequestBean) {
        RequestBody requestBody = createRequestBody(checkIdCardRequestBean);
        return mApiService.requestCheckIdCard(requestBody);
    }

}
