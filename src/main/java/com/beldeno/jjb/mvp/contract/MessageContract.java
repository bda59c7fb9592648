/*
 * Declares the message MVP pair with three independent request and result flows: the user's own
 * message list, the unread count and the read request. Each presenter method takes its own request
 * bean type and each view callback its own result bean type. This lets the three flows be issued
 * and handled separately.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.message.MessageReadResultBean;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.bean.message.MessageUnreadCountResultBean;
import com.beldeno.jjb.bean.message.request.MessageReadRequestBean;
import com.beldeno.jjb.bean.message.request.MessageSelfListRequestBean;
import com.beldeno.jjb.bean.message.request.MessageUnreadCountRequestBean;

public interface MessageContract {

    interface View extends BaseView {
        void showMessageSelfListResult(MessageSelfListResultBean resultBean);

        void showMessageUnreadCountResult(MessageUnreadCountResultBean resultBean);

        void showMessageReadResult(MessageReadResultBean resultBean);
    }

    interface Presenter {
        void requestMessageSelfList(MessageSelfListRequestBean requestBean);

        void requestMessageUnreadCount(MessageUnreadCountRequestBean requestBean);

        void requestMessageRead(MessageReadRequestBean requestBean);
    }
}
