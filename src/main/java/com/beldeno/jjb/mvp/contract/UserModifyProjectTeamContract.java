/*
 * Declares the MVP pair for changing a user's project team. The presenter loads teams with the
 * TeamRequestBean also used at registration and submits the change with a
 * ModifyProjectTeamRequestBean. The view receives a TeamResultBean and a
 * ModifyProjectTeamResultBean through separate callbacks.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.modify.ModifyProjectTeamResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyProjectTeamRequestBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;

public interface UserModifyProjectTeamContract {

    interface View extends BaseView {
        void showTeamListData(TeamResultBean resultBean);

        void showModifyProjectTeamResult(ModifyProjectTeamResultBean resultBean);
    }

    interface Presenter {
        void requestTeamList(TeamRequestBean requestBean);

        void requestModifyProjectTeam(ModifyProjectTeamRequestBean requestBean);
    }
}
