/*
 * Declares a one-call MVP pair. The presenter sends an AdminMonitorRequestBean, and the view, a
 * BaseView, receives an AdminMonitorResultBean in showAdminMonitordResult.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.datamanage.request.AdminMonitorRequestBean;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorResultBean;

public interface AdminMonitorContract {

    interface View extends BaseView {
        void showAdminMonitordResult(AdminMonitorResultBean resultBean);
    }

    interface Presenter {
        void requestAdminMonitor(AdminMonitorRequestBean requestBean);
    }
}
