/*
 * Declares the login MVP pair with two calls. One sends an SmsRequestBean and the other sends a
 * LoginRequestBean for phone login. The view has one callback for each, receiving an SmsResultBean
 * and a LoginResultBean respectively.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.login.request.LoginRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;

public interface LoginContract {

    interface View extends BaseView {
        void showLoginSmsData(SmsResultBean resultBean);

        void showLoginPhoneSmsData(LoginResultBean resultBean);
    }

    interface Presenter {
        void requestLoginSms(SmsRequestBean requestBean);

        void requestLoginPhoneSms(LoginRequestBean requestBean);
    }
}
