/*
 * Runs two search calls, the main search list and the pop list. Each one turns its request bean
 * into a request body with createRequestBody and returns the ApiService Observable, keeping no
 * results between calls.
 */
package com.beldeno.jjb.mvp.model;

import com.common.lib_base.common.http.bean.BaseBean;
import com.beldeno.jjb.bean.search.SearchPopResultBean;
import com.beldeno.jjb.bean.search.SearchResultBean;
import com.beldeno.jjb.bean.search.request.SearchPopRequestBean;
import com.beldeno.jjb.bean.search.request.SearchRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.mvp.model.base.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SearchModel extends BaseModel {
    public SearchModel(ApiService mApiService) {
        super(mApiService);
    }

    /**
     * Returns SearchResultBean wrapped in BaseBean; paging or keyword state, if any, must travel
     * in the request bean.
     */
    public Observable<BaseBean<SearchResultBean>> requestSearchList(SearchRequestBean searchRequestBean) {
        RequestBody requestBody = createRequestBody(searchRequestBean);
        return mApiService.requestSearchList(requestBody);
    }

    /**
     * Has its own request and result types, so pop list data never mixes with the main search
     * results.
     */
    public Observable<BaseBean<SearchPopResultBean>> requestSearchPopList(SearchPopRequestBean searchPopRequestBean) {
        RequestBody requestBody = createRequestBody(searchPopRequestBean);
        return mApiService.requestSearchPopList(requestBody);
    }

}
