/*
 * Declares a one-call MVP pair. The presenter requests the help list with a generic
 * SimpleRequestBean and the view receives a HelpListResultBean.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.HelpListResultBean;

public interface HelpListContract {

    interface View extends BaseView {
        void showHelpListResult(HelpListResultBean resultBean);
    }

    interface Presenter {
        void requestHelpList(SimpleRequestBean requestBean);
    }
}
