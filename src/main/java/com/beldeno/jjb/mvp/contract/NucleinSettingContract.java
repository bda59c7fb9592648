/*
 * Declares the MVP pair for the Nuclein setting with three flows: reading the current setting,
 * updating it and removing it. Each presenter method takes its own request bean, and each flow has
 * a view callback taking the matching result bean type. An implementing view must define all three
 * callbacks even if it only issues one kind of request.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingCurrentRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingRemoveRequestBean;
import com.beldeno.jjb.bean.datamanage.request.NucleinSettingUpdateRequestBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingCurrentResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingRemoveResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinSettingUpdateResultBean;

public interface NucleinSettingContract {
    interface View extends BaseView {
        void showNucleinSettingCurrentResult(NucleinSettingCurrentResultBean resultBean);

        void showNucleinSettingUpdateResult(NucleinSettingUpdateResultBean resultBean);

        void showNucleinSettingRemoveResult(NucleinSettingRemoveResultBean resultBean);
    }

    interface Presenter {
        void requestNucleinSettingCurrent(NucleinSettingCurrentRequestBean requestBean);

        void requestNucleinSettingUpdate(NucleinSettingUpdateRequestBean requestBean);

        void requestNucleinSettingRemove(NucleinSettingRemoveRequestBean requestBean);
    }
}
