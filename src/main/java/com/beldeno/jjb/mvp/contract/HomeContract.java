/*
 * Declares a one-call MVP pair for the home list. The presenter takes a HomeRequestBean and the
 * view receives a HomeResultBean.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.home.HomeResultBean;
import com.beldeno.jjb.bean.home.request.HomeRequestBean;

public interface HomeContract {

    interface View extends BaseView {
        void showHomeListData(HomeResultBean resultBean);
    }

    interface Presenter {
        void requestHomeList(HomeRequestBean requestBean);

    }
}
