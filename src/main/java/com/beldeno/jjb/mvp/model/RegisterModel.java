/*
 * Covers the register flow with two calls, an SMS request and the phone-SMS register request. Each
 * builds a request body with createRequestBody and forwards it to ApiService, returning the
 * Observable.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.register.RegisterRequestBean;
import com.beldeno.jjb.bean.register.RegisterResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class RegisterModel extends BaseModel {
    public RegisterModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Uses the same SmsRequestBean type as the login, modify-phone and logoff SMS calls; only the
     * service method differs.
     */
    public Observable<BaseBean<SmsResultBean>> requestRegisterSms(SmsRequestBean smsRequestBean){
        RequestBody requestBody = createRequestBody(smsRequestBean);
        return mApiService.requestRegisterSms(requestBody);
    }

    /**
     * Keeps no SMS state from the call above, so whatever the register request needs must already
     * be on the RegisterRequestBean.
     */
    public Observable<BaseBean<RegisterResultBean>> requestRegisterPhoneSms(RegisterRequestBean registerRequestBean){
        RequestBody requestBody = createRequestBody(registerRequestBean);
        return mApiService.requestRegisterPhoneSms(requestBody);
    }

}
