/*
 * Declares a one-call MVP pair. The presenter sends a VaccineDetailRequestBean and the view
 * receives a VaccineDetailResultBean in showVaccineDetailResult.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.datamanage.request.VaccineDetailRequestBean;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;

public interface VaccineDetailContract {

    interface View extends BaseView {
        void showVaccineDetailResult(VaccineDetailResultBean resultBean);
    }

    interface Presenter {
        void requestVaccineDetail(VaccineDetailRequestBean requestBean);
    }
}
