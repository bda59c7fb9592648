/*
 * Runs two search queries, the main list and the pop list, through a model built on an ApiService
 * from HttpManager, and delivers each successful result to its view callback. The constructor
 * derives a Context from the view, which feeds both the model's creation and every
 * ProgressSubscriber. Each request goes through RxHttpResponseCompat.compatResult() before it is
 * subscribed.
 */
package com.beldeno.jjb.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.lib_base.common.http.rx.RxHttpResponseCompat;
import com.common.lib_base.common.http.rx.subscriber.ProgressSubscriber;
import com.beldeno.jjb.bean.search.SearchPopResultBean;
import com.beldeno.jjb.bean.search.SearchResultBean;
import com.beldeno.jjb.bean.search.request.SearchPopRequestBean;
import com.beldeno.jjb.bean.search.request.SearchRequestBean;
import com.beldeno.jjb.common.http.ApiService;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.SearchContract;
import com.beldeno.jjb.mvp.model.SearchModel;

public class SearchPresenter implements SearchContract.Presenter {

    Context context;

    SearchContract.View view;
    SearchModel model;

    /**
     * A Fragment view supplies its Activity, which is null if the Fragment is detached. Any view
     * that is neither a Fragment nor an Activity fails the cast.
     */
    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            context = (Activity) view;
        }
        //首先构建一个Model实例
        model = new SearchModel(HttpManager.getInstance(context.getApplicationContext()).create(ApiService.class));
    }

    @Override
    public void requestSearchList(SearchRequestBean request) {
        model.requestSearchList(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<SearchResultBean>(context, view) {

                    @Override
                    public void onNext(SearchResultBean response) {
                        view.showSearchListData(response);
                    }
                });
    }

    @Override
    public void requestSearchPopList(SearchPopRequestBean request) {
        // Separate from requestSearchList. If both are called, their results arrive through
        // different callbacks in whatever order the requests finish.
        model.requestSearchPopList(request)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressSubscriber<SearchPopResultBean>(context, view) {

                    @Override
                    public void onNext(SearchPopResultBean response) {
                        view.showSearchPopListData(response);
                    }
                });
    }
}
