/*
 * Declares the registration MVP pair with two flows. The first is an SMS request using
 * SmsRequestBean and SmsResultBean, the types also used by the login, logoff and phone change
 * contracts. The second is a phone registration with RegisterRequestBean and RegisterResultBean.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.register.RegisterRequestBean;
import com.beldeno.jjb.bean.register.RegisterResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;

public interface RegisterContract {

    interface View extends BaseView {
        void showRegisterSmsData(SmsResultBean resultBean);

        void showRegisterPhoneSmsData(RegisterResultBean resultBean);
    }

    interface Presenter {
        void requestRegisterSms(SmsRequestBean requestBean);

        void requestRegisterPhoneSms(RegisterRequestBean requestBean);
    }
}
