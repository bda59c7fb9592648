/*
 * Declares the MVP pair for the main user info. It fetches user info with a UserInfoRequestBean
 * into a UserInfoResultBean. It changes the area with a ModifyAreaRequestBean into a
 * ModifyAreaResultBean, the same area types that UserModifyAddressContract uses.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.account.modify.ModifyAreaResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyAreaRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoRequestBean;
import com.beldeno.jjb.bean.account.userinfo.UserInfoResultBean;

public interface UserInfoMainContract {

    interface View extends BaseView {
        void showUserInfoResult(UserInfoResultBean resultBean);

        void showModifyAreaResult(ModifyAreaResultBean resultBean);
    }

    interface Presenter {
        void requestUserInfoData(UserInfoRequestBean requestBean);

        void requestModifyArea(ModifyAreaRequestBean requestBean);
    }
}
