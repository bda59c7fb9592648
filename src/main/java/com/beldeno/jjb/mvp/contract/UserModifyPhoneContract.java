/*
 * Declares the phone change MVP pair. It has an SMS request with the shared SmsRequestBean and
 * SmsResultBean, and the change itself with ModifyPhoneRequestBean and ModifyPhoneResultBean. Each
 * result arrives through its own view callback.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.modify.ModifyPhoneResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyPhoneRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;

public interface UserModifyPhoneContract {

    interface View extends BaseView {
        void showModifyPhoneSmsResult(SmsResultBean resultBean);

        void showModifyPhoneResult(ModifyPhoneResultBean resultBean);
    }

    interface Presenter {
        void requestModifyPhoneSms(SmsRequestBean requestBean);

        void requestModifyPhone(ModifyPhoneRequestBean requestBean);
    }
}
