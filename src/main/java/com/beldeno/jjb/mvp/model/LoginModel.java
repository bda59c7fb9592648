/*
 * Forwards three login requests to ApiService, each built from its own request bean through
 * createRequestBody. Two of them are the SMS call and the phone-SMS call. The class keeps nothing
 * between calls, so if one request should only follow another, the presenter has to enforce that
 * order.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.login.LoginVerifyJgResultBean;
import com.beldeno.jjb.bean.login.request.LoginRequestBean;
import com.beldeno.jjb.bean.login.request.LoginVerifyJgRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel {
    public LoginModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Shares SmsRequestBean and SmsResultBean with the register, modify-phone and logoff SMS
     * calls; only the service method differs.
     */
    public Observable<BaseBean<SmsResultBean>> requestLoginSms(SmsRequestBean smsRequestBean){
        RequestBody requestBody = createRequestBody(smsRequestBean);
        return mApiService.requestLoginSms(requestBody);
    }

    /**
     * Sends a LoginRequestBean, not the SmsRequestBean used above, and yields a LoginResultBean.
     */
    public Observable<BaseBean<LoginResultBean>> requestLoginPhoneSms(LoginRequestBean loginRequestBean){
        RequestBody requestBody = createRequestBody(loginRequestBean);
        return mApiService.requestLoginPhoneSms(requestBody);
    }

    /**
     * Uses its own LoginVerifyJg request and result beans, which are separate from the SMS beans
     * above.
     */
    public Observable<BaseBean<LoginVerifyJgResultBean>> requestLoginVerify(LoginVerifyJgRequestBean loginVerifyJgRequestBean){
        RequestBody requestBody = createRequestBody(loginVerifyJgRequestBean);
        return mApiService.requestLoginVerify(requestBody);
    }

}
