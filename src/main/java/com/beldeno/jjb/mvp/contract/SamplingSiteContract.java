/*
 * Declares a one-call MVP pair. The presenter sends a SamplingSiteListRequestBean and the view
 * receives a SamplingSiteListResultBean in showSamplingSiteListData.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;
import com.beldeno.jjb.bean.nucleic.request.SamplingSiteListRequestBean;

public interface SamplingSiteContract {

    interface View extends BaseView {
        void showSamplingSiteListData(SamplingSiteListResultBean resultBean);
    }

    interface Presenter {
        void requestSamplingSiteList(SamplingSiteListRequestBean requestBean);
    }
}
