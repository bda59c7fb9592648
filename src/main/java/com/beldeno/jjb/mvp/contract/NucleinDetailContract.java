/*
 * Declares a one-call MVP pair. The presenter sends a NucleinDetailRequestBean and the view
 * receives a NucleinDetailResultBean in showNucleinDetailResult.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.datamanage.request.NucleinDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;

public interface NucleinDetailContract {

    interface View extends BaseView {
        void showNucleinDetailResult(NucleinDetailResultBean resultBean);
    }

    interface Presenter {
        void requestNucleinDetail(NucleinDetailRequestBean requestBean);
    }
}
