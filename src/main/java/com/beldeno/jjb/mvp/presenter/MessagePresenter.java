/*
 * Handles three message operations through MessageModel: loading the user's own message list,
 * marking a message read and counting unread messages. Each method runs the same pipeline. It
 * composes the model stream with compatResult and subscribes a ProgressSubscriber built from the
 * shared context and view, and each result goes to its own view callback. The three requests are
 * independent of one another and share only the fields set in the constructor.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.message.MessageReadResultBean;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.bean.message.MessageUnreadCountResultBean;
import com.beldeno.jjb.bean.message.request.MessageReadRequestBean;
import com.beldeno.jjb.bean.message.request.MessageSelfListRequestBean;
import com.beldeno.jjb.bean.message.request.MessageUnreadCountRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.MessageContract;
import com.beldeno.jjb.mvp.model.MessageModel;

/**
 * 消息Presenter
 */

public class MessagePresenter implements MessageContract.Presenter {

    MessageContract.View mView;
    Context mContext;
    MessageModel mModel;

    /**
     * Needs an attached Fragment or an Activity as the view. The context found here is shared by
     * all three requests.
     */
    public MessagePresenter(MessageContract.View view) {

        mView = view;
        if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        } else {
            mContext = (Activity) view;
        }
        mModel = new MessageModel(HttpManager.getInstance(mContext.getApplicationContext())
                .create(ApiService.class));

    }

    @Override
    public void requestMessageSelfList(MessageSelfListRequestBean requestBean) {
        mModel.requestMessageSelfList(requestBean)
                .compose(RxHttpResponseCompat.<MessageSelfListResultBean>compatResult())
                .subscribe(new ProgressSubscriber<MessageSelfListResultBean>(mContext, mView) {
                    @Override
                    public void onNext(MessageSelfListResultBean response) {
                        mView.showMessageSelfListResult(response);
                    }
                });
    }

    @Override
    public void requestMessageRead(MessageReadRequestBean requestBean) {
        mModel.requestMessageRead(requestBean)
                .compose(RxHttpResponseCompat.<MessageReadResultBean>compatResult())
                .subscribe(new ProgressSubscriber<MessageReadResultBean>(mContext, mView) {
                    // Only the read result is forwarded. Nothing here re-requests the list or the
                    // unread count afterwards.
                    @Override
                    public void onNext(MessageReadResultBean response) {
                        mView.showMessageReadResult(response);
                    }
                });
    }

    @Override
    public void requestMessageUnreadCount(MessageUnreadCountRequestBean unreadCountRequestBean) {
        mModel.requestMessageUnreadCount(unreadCountRequestBean)
                .compose(RxHttpResponseCompat.<MessageUnreadCountResultBean>compatResult())
                .subscribe(new ProgressSubscriber<MessageUnreadCountResultBean>(mContext, mView) {
                    // Each call creates a fresh ProgressSubscriber, so overlapping calls run as
                    // separate subscriptions.
                    @Override
                    public void onNext(MessageUnreadCountResultBean response) {
                        mView.showMessageUnreadCountResult(response);
                    }
                });
    }

}
