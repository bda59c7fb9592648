/*
 * Declares an MVP pair with the same methods and parameter types as UserInfoContract: user info
 * plus phone SMS, phone, logoff, project team and address changes. Every view callback takes a
 * HomeResultBean, while each presenter method takes its own request bean.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.modify.request.LogoffAccountRequestBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyAreaRequestBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyPhoneRequestBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyProjectTeamRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoRequestBean;
import com.beldeno.jjb.bean.home.HomeResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;

public interface UserPhoneContract {

    interface View extends BaseView {
        void showUserInfoResult(HomeResultBean resultBean);

        void showModifyPhoneSmsResult(HomeResultBean resultBean);

        void showModifyPhoneResult(HomeResultBean resultBean);

        void showLogoffAccountResult(HomeResultBean resultBean);

        void showModifyProjectTeamResult(HomeResultBean resultBean);

        void showModifyAddressResult(HomeResultBean resultBean);
    }

    interface Presenter {
        void requestUserInfoData(UserInfoRequestBean requestBean);

        /**
         * Takes the shared SmsRequestBean. Its matching view callback is declared with
         * HomeResultBean instead of the SmsResultBean that UserModifyPhoneContract uses.
         */
        void requestModifyPhoneSms(SmsRequestBean requestBean);

        void requestModifyPhone(ModifyPhoneRequestBean requestBean);

        void requestLogoffAccount(LogoffAccountRequestBean requestBean);

        void requestModifyProjectTeam(ModifyProjectTeamRequestBean requestBean);

        void requestModifyAddress(ModifyAreaRequestBean requestBean);

    }
}
