/*
 * Declares the registration MVP pair that lists projects, lists teams and submits the account
 * registration. Each presenter request has its own request bean and each view callback its own
 * result bean. TeamRequestBean and TeamResultBean are the same types that
 * UserModifyProjectTeamContract uses for its team list.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.register.AccountRegisterResultBean;
import com.beldeno.jjb.bean.account.register.ProjectResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.AccountRegisterRequestBean;
import com.beldeno.jjb.bean.account.register.request.ProjectRequestBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;

public interface ProjectTeamContract {
    interface View extends BaseView {
        void showProjectListData(ProjectResultBean resultBean);

        void showTeamListData(TeamResultBean resultBean);

        void showAccountRegisterData(AccountRegisterResultBean resultBean);
    }

    interface Presenter {
        void requestProjectList(ProjectRequestBean requestBean);

        void requestTeamList(TeamRequestBean requestBean);

        void requestAccountRegister(AccountRegisterRequestBean requestBean);
    }
}
