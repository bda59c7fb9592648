/*
 * Converts a FeedbackRequestBean into a request body and sends it through
 * ApiService.requestAddFeedback, returning the Observable of the wrapped result.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.setting.FeedbackResultBean;
import com.beldeno.jjb.bean.setting.request.FeedbackRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class FeedbackModel extends BaseModel {
    public FeedbackModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Only builds the body and delegates; subscribing, threading and error handling belong to the
     * caller.
     */
    public Observable<BaseBean<FeedbackResultBean>> requestFeedback(FeedbackRequestBean feedbackRequestBean){
        RequestBody requestBody = createRequestBody(feedbackRequestBean);
        return mApiService.requestAddFeedback(requestBody);
    }

}
