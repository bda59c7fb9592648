/*
 * Defines the MVP roles for the visitor flow: a presenter takes a VisitorRequestBean, and a
 * BaseView subtype receives the VisitorResultBean that comes back.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.visitor.VisitorRequestBean;
import com.beldeno.jjb.bean.visitor.VisitorResultBean;

public interface VisitorContract {
    interface View extends BaseView{
        void showVisitordResult(VisitorResultBean visitorResultBean);
    }
    interface Presenter{
        void requestVisitor(VisitorRequestBean visitorRequestBean);
    }
}
