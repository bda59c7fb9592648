/*
 * Declares the logoff MVP pair. The presenter requests an SMS with the shared SmsRequestBean and
 * submits the logoff with a LogoffAccountRequestBean. The view receives an SmsResultBean and a
 * LogoffAccountResultBean through separate callbacks.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.modify.LogoffAccountResultBean;
import com.beldeno.jjb.bean.account.modify.request.LogoffAccountRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;

public interface UserLogoffContract {

    interface View extends BaseView {
        void showLogoffSmsResult(SmsResultBean resultBean);

        void showLogoffAccountResult(LogoffAccountResultBean resultBean);
    }

    interface Presenter {
        void requestLogoffSms(SmsRequestBean requestBean);

        void requestLogoffAccount(LogoffAccountRequestBean requestBean);
    }
}
