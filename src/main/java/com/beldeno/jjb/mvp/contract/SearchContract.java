/*
 * Declares the search MVP pair with two separate flows, one for the SearchPop list and one for the
 * search results list. Each flow has its own request bean for the presenter and its own result
 * bean for the view callback.
 */
package com.beldeno.jjb.mvp.contract;

import com.common.lib_base.mvp.view.BaseView;
import com.beldeno.jjb.bean.search.SearchPopResultBean;
import com.beldeno.jjb.bean.search.SearchResultBean;
import com.beldeno.jjb.bean.search.request.SearchPopRequestBean;
import com.beldeno.jjb.bean.search.request.SearchRequestBean;

public interface SearchContract {

    interface View extends BaseView {
        void showSearchPopListData(SearchPopResultBean resultBean);

        void showSearchListData(SearchResultBean resultBean);
    }

    interface Presenter {
        void requestSearchPopList(SearchPopRequestBean requestBean);

        void requestSearchList(SearchRequestBean requestBean);
    }
}
