/*
 * Declares a one-call MVP pair in which the presenter submits a FeedbackRequestBean and the view
 * receives a FeedbackResultBean.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.setting.FeedbackResultBean;
import com.beldeno.jjb.bean.setting.request.FeedbackRequestBean;

public interface FeedbackContract {

    interface View extends BaseView {
        void showFeedbackdResult(FeedbackResultBean resultBean);
    }

    interface Presenter {
        void requestFeedback(FeedbackRequestBean requestBean);
    }
}
