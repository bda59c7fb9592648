/*
 * Declares a one-call MVP pair for the ID card check used in registration. The presenter takes a
 * CheckIdCardRequestBean and the view receives a CheckIdCardResultBean.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.register.CheckIdCardResultBean;
import com.beldeno.jjb.bean.account.register.request.CheckIdCardRequestBean;

public interface CheckIdCardContract {

    interface View extends BaseView {
        void showCheckIdCardResult(CheckIdCardResultBean resultBean);
    }

    interface Presenter {
        void requestCheckIdCard(CheckIdCardRequestBean requestBean);
    }
}
