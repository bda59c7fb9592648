/*
 * Runs two kinds of query through SearchPresenter from the text in et_search: a paged result list
 * shown in the main RecyclerView, and a suggestion list shown in a drop-down PopupWindow under the
 * top bar. Typing schedules a popup query 300 ms after the last edit. The keyboard search key
 * requests only the popup, while the search button resets to page 0 and requests both. The
 * presenter answers through showSearchListData, showSearchPopListData or showError. pageIndex is
 * shared between the load-more listener, the list callback and the error callback, and mPresenter
 * exists only once initData has run.
 */
package com.beldeno.jjb.ui.activity.search;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.NetworkUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.search.SearchPopResultBean;
import com.beldeno.jjb.bean.search.SearchResultBean;
import com.beldeno.jjb.bean.search.request.SearchPopRequestBean;
import com.beldeno.jjb.bean.search.request.SearchRequestBean;
import com.beldeno.jjb.mvp.contract.SearchContract;
import com.beldeno.jjb.mvp.presenter.SearchPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.search.adapter.SearchAdapter;
import com.beldeno.jjb.ui.activity.search.adapter.SearchPopAdapter;

import java.util.List;

public class SearchActivity extends BaseUIActivity implements View.OnClickListener, SearchContract.View {
    PopupWindow popupWindow;
    RecyclerView recyclerViewPop;
    private TextView tv_search;
    private ImageButton iv_title_left;
    private RecyclerView recyclerview;
    SearchAdapter adapter;
    SearchPopAdapter adapterPop;
    /**
     * Runs the delayed popup queries; onDestroy clears it and sets it to null.
     */
    Handler mHandler = new Handler();
    /**
     * Holds the last scheduled popup query so the next edit can cancel it before it runs.
     */
    Runnable runnable;
    String searchContent;//搜索内容
    private EditText et_search;
    RelativeLayout item_top;
    /**
     * Zero-based page sent as currentPage; page 0 replaces the list and any other page appends to
     * it.
     */
    int pageIndex = 0;

    SearchPresenter mPresenter;

    @Override
    public int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        item_top = findViewById(R.id.item_top);
        iv_title_left = findViewById(R.id.iv_title_left);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        recyclerview = findViewById(R.id.recyclerview);
        iv_title_left.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(manager);

        //初始化适配器
        adapter = new SearchAdapter(R.layout.item_search_information, null);
        // Binding first lets the adapter own the footer and empty view of this RecyclerView;
        // load-more is then kept off while the items don't fill a page.
        adapter.bindToRecyclerView(recyclerview);
        adapter.disableLoadMoreIfNotFullPage();
        // Each pull-up advances pageIndex before querying, so the reply is treated as a later page
        // and appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载更多
                pageIndex++;
                LogUtils.e("上拉加载--第" + pageIndex + "页");

                getSearchData();
            }
        }, recyclerview);
    }

    @Override
    protected void initData() {
        //设置EditText 物理焦点
        et_search.requestFocus();
        //初始化逻辑算法
        mPresenter = new SearchPresenter(this);

    }

    /**
     * 搜索弹窗列表
     */
    private void initPop() {
        View contentView = getLayoutInflater().inflate(R.layout.popupwindow_search_list, null);
        // Full width and a fixed height of 1200 pixels; the true flag makes the window focusable
        // so its rows take touches.
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, 1200, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.popupwindow_bg));
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        // 设置下拉动画
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);
        // The window is shown before its list gets an adapter; rows appear once the caller sets
        // data on adapterPop.
        popupWindow.showAsDropDown(item_top);
        recyclerViewPop = contentView.findViewById(R.id.pop_recycleview);
        // Tapping the bottom area closes the popup.
        contentView.findViewById(R.id.pop_bottom).setOnClickListener(new PopBottomClickListener());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewPop.setLayoutManager(manager);

        //初始化适配器
        adapterPop = new SearchPopAdapter(R.layout.item_search_pop, null);
        adapterPop.bindToRecyclerView(recyclerViewPop);
        adapterPop.disableLoadMoreIfNotFullPage();
    }


    class PopBottomClickListener implements View.OnClickListener {
        @NoDoubleClick
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
        }
    }


    /***列表搜索**/
    @NetworkCheck
    private void getSearchData() {
        SearchRequestBean requestBean = new SearchRequestBean();
        // An empty box sends no title, so the list query still runs. For example, pageIndex 2 asks
        // for currentPage 2 with 10 items per page.
        searchContent = UIUtils.getEditText(et_search);
        if (!StringUtils.isNull(searchContent)) {
            requestBean.setTitle(searchContent);
        }
        requestBean.setCurrentPage(pageIndex);
        requestBean.setPageSize(10);

        mPresenter.requestSearchList(requestBean);
    }


    /***PopList搜索**/
    @NetworkCheck
    private void getSearchPopData() {
        SearchPopRequestBean requestBean = new SearchPopRequestBean();
        // Unlike the list query, empty text stops here with a toast, so clearing the box also ends
        // in this toast once the delay passes.
        searchContent = UIUtils.getEditText(et_search);
        if (!StringUtils.isNull(searchContent)) {
            requestBean.setTitle(searchContent);
        } else {
            ToastUtils.showLongToast(this, "请输入搜索内容");
            return;
        }
        mPresenter.requestSearchPopList(requestBean);
    }

    @Override
    protected void initListener() {
        //搜索框的回车事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the default
                // handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIUtils.hideSoftKeyboard(SearchActivity.this);
                    getSearchPopData();
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Debounce: typing "a" then "b" within 300 ms cancels the query scheduled for "a",
                // so only one query runs. It reads the box when it fires, so it uses whatever text
                // is there at that moment.
                if (runnable != null) {
                    mHandler.removeCallbacks(runnable);
                    LogUtils.e("---" + s.toString());
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("跳转======" + s.toString());
                        //popList 搜索
                        getSearchPopData();
                    }
                };
                Log.v("tag", "(((((" + s.toString());
                mHandler.postDelayed(runnable, 300);
            }
        });
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_search:
                UIUtils.hideSoftKeyboard(this);
                //显示搜索记录
                pageIndex = 0;
                getSearchData();
                getSearchPopData();
                break;
        }
    }

    @Override
    public void showSearchListData(SearchResultBean resultData) {
        if (resultData == null) {
            LogUtils.e("resultData==null");
            return;
        }
        List<SearchResultBean.ListBean> list = resultData.getList();
        LogUtils.e("资讯list:" + (list == null ? 0 : list.size()));

        // On the first page, an empty reply clears the list and puts the page_empty layout into
        // the RecyclerView's parent.
        if (pageIndex == 0) {
            if (list == null || list.size() == 0) {
                LogUtils.e("首页数据空");
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.page_empty, (ViewGroup) recyclerview.getParent());

            } else {
                LogUtils.e("首页有数据");
                adapter.setNewData(list);
            }
        }

        // On a later page, an empty reply ends load-more while the network is up; with no network
        // it marks the load as failed so the footer can retry.
        if (pageIndex != 0) {
            if (list == null || list.size() == 0) {
                LogUtils.e("没有更多数据");
                ToastUtils.showLongToast(mContext, getString(R.string.empty_more_data));
                if (NetworkUtils.isNetworkAvaiable(mContext)) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreFail();
                }
            } else {
                LogUtils.e("有更多数据");
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void showSearchPopListData(SearchPopResultBean resultData) {
        if (resultData == null) {
            ToastUtils.showLongToast(this, "暂无数据");
            LogUtils.e("resultData==null");
            return;
        }

        List<SearchPopResultBean.ListBean> list = resultData.getList();

        // An empty suggestion list only shows a toast, so the popup shown before, if any, stays
        // open.
        if (list == null || list.size() <= 0) {
            ToastUtils.showLongToast(this, "暂无数据");
            return;
        }
        if (adapterPop != null && !StringUtils.isNull(searchContent)) {
            LogUtils.e("searchContent:" + searchContent);
            adapterPop.setSearchContent(searchContent);
        }

        // Builds a new popup and a new adapter on every non-empty reply; the one shown before is
        // dismissed first.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        initPop();
        // The search text is set on the new adapter before its data, so the rows are drawn with it
        // from the start.
        if (!StringUtils.isNull(searchContent)) {
            LogUtils.e("showSearchPopListData---searchContent:" + searchContent);
            adapterPop.setSearchContent(searchContent);
        }
        adapterPop.setNewData(list);

        // Focus goes back to the search box after the popup opens, so typing can continue.
        et_search.requestFocus();
    }


    /**
     * Both loading callbacks do nothing, so neither query shows a progress indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * The message is ignored, so a failed first page or popup query shows nothing to the user.
     */
    @Override
    public void showError(String msg) {
        // A failed later page of the list gives its index back and shows the footer's retry.
        if (adapter.isLoading()) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops a delayed popup query from running after the screen is
        // gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
