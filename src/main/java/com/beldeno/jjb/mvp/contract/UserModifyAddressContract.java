/*
 * Declares a one-call MVP pair. The presenter sends a ModifyAreaRequestBean and the view receives
 * a ModifyAreaResultBean in showModifyAreaResult.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyAreaRequestBean;

public interface UserModifyAddressContract {

    interface View extends BaseView {
        void showModifyAreaResult(ModifyAreaResultBean resultBean);
    }

    interface Presenter {
        void requestModifyArea(ModifyAreaRequestBean requestBean);
    }
}
