/*
 * Declares a one-call MVP pair. The presenter takes a generic SimpleRequestBean and the view
 * receives a UserProjectTeamResultBean from the setting package.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;

public interface UserProjectTeamContract {

    interface View extends BaseView {
        void showUserProjectTeamdResult(UserProjectTeamResultBean resultBean);
    }

    interface Presenter {
        void requestUserProjectTeam(SimpleRequestBean requestBean);
    }
}
