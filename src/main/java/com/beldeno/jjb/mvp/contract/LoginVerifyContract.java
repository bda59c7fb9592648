/*
 * Declares a one-call MVP pair. The presenter sends a LoginVerifyJgRequestBean and the view
 * receives a LoginVerifyJgResultBean in showLoginVerify.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.login.LoginVerifyJgResultBean;
import com.beldeno.jjb.bean.login.request.LoginVerifyJgRequestBean;

public interface LoginVerifyContract {

    interface View extends BaseView {
        void showLoginVerify(LoginVerifyJgResultBean resultBean);
    }

    interface Presenter {
        void requestLoginVerify(LoginVerifyJgRequestBean requestBean);
    }
}
