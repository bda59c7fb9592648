/*
 * Declares a one-call MVP pair from the search package. The presenter requests an information
 * detail with an InformationDetailRequestBean and the view receives an
 * InformationDetailResultBean.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.search.InformationDetailResultBean;
import com.beldeno.jjb.bean.search.request.InformationDetailRequestBean;

public interface InformationDetailContract {

    interface View extends BaseView {
        void showInformationDetailData(InformationDetailResultBean resultBean);
    }

    interface Presenter {
        void requestInformationDetailData(InformationDetailRequestBean requestBean);
    }
}
