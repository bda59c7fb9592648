/*
 * Declares the MVP pair for AdminHeath data. The presenter has one request method for the overall
 * data and one for the weekly data, each taking its own request bean. The view, a BaseView, has a
 * separate callback for each result bean type.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathRequestBean;
import com.beldeno.jjb.bean.datamanage.request.AdminHeathWeeklyRequestBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;

public interface AdminHeathContract {
    interface View extends BaseView {
        void showAdminHeathResult(AdminHeathResultBean bean);

        void showAdminHeathWeeklyResult(AdminHeathWeeklyResultBean bean);
    }

    interface Presenter {
        void requestAdminHeath(AdminHeathRequestBean requestBean);

        void requestAdminHeathWeekly(AdminHeathWeeklyRequestBean requestBean);
    }
}
