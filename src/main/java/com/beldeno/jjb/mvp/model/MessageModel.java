/*
 * Sends three message requests, to the self list, read and unread count service calls. Each turns
 * its request bean into a request body with createRequestBody and returns the matching ApiService
 * Observable. No state is kept here, so a caller that wants a new unread count after a read call
 * must chain the two Observables itself.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.message.MessageReadResultBean;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.bean.message.MessageUnreadCountResultBean;
import com.beldeno.jjb.bean.message.request.MessageReadRequestBean;
import com.beldeno.jjb.bean.message.request.MessageSelfListRequestBean;
import com.beldeno.jjb.bean.message.request.MessageUnreadCountRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MessageModel extends BaseModel {
    public MessageModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Each request type has its own bean, so a field added to one does not reach the other two
     * calls.
     */
    public Observable<BaseBean<MessageSelfListResultBean>> requestMessageSelfList(MessageSelfListRequestBean messageSelfListRequestBean){
        RequestBody requestBody = createRequestBody(messageSelfListRequestBean);
        return mApiService.requestMessageSelfList(requestBody);
    }

    /**
     * Returns a MessageReadResultBean wrapped in BaseBean; any check of that result is left to the
     * subscriber.
     */
    public Observable<BaseBean<MessageReadResultBean>> requestMessageRead(MessageReadRequestBean messageReadRequestBean){
        RequestBody requestBody = createRequestBody(messageReadRequestBean);
        return mApiService.requestMessageRead(requestBody);
    }

    /**
     * Follows the same build-and-forward steps as the two methods above, with the unread count
     * beans.
     */
    public Observable<BaseBean<MessageUnreadCountResultBean>> requestMessageUnreadCount(MessageUnreadCountRequestBean messageUnreadCountRequestBean){
        RequestBody requestBody = createRequestBody(messageUnreadCountRequestBean);
        return mApiService.requestMessageUnreadCount(requestBody);
    }

}
