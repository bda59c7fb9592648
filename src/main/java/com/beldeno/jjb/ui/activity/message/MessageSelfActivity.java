/*
 * Shows the user's own messages as a paged list that loads more when scrolled to the end. initData
 * creates the presenter and requests page pageIndex, ten items per page. showMessageSelfListResult
 * replaces the list for page 0 and appends for later pages, moving the adapter's load-more footer
 * into its complete, end or fail state. pageIndex is shared state: the load-more listener
 * increments it before each request, and showError steps it back when a load-more fails. Because
 * of that, the next request asks for the same page again.
 */
package com.beldeno.jjb.ui.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.NetworkUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.message.MessageReadResultBean;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.bean.message.MessageUnreadCountResultBean;
import com.beldeno.jjb.bean.message.request.MessageSelfListRequestBean;
import com.beldeno.jjb.mvp.contract.MessageContract;
import com.beldeno.jjb.mvp.presenter.MessagePresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.message.adapter.MessageSelfAdapter;

import java.util.List;

public class MessageSelfActivity extends BaseUIActivity implements View.OnClickListener, MessageContract.View {

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private RecyclerView recyclerview;

    @Override
    public int setLayout() {
        return R.layout.activity_message_self;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_title_center.setText("我的消息");
        iv_title_left.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data. The first page arrives through
        // showMessageSelfListResult.
        adapter = new MessageSelfAdapter(R.layout.item_message_self, null);
        adapter.bindToRecyclerView(recyclerview);
        adapter.disableLoadMoreIfNotFullPage();
        // Each load-more request moves pageIndex forward by one and then fetches that page. For
        // example, after page 0 is shown, the first scroll to the end requests page 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {//上拉加载
                pageIndex++;
                LogUtils.e("上拉加载--" + "第" + pageIndex + "页");
                getData();
            }
        }, recyclerview);
        // A custom footer whose ids point the loading, failed and end states at views inside
        // item_brva_loading_view.
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.item_brva_loading_view;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.loading_tv;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.loading_err;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.loading_end;
            }
        });
    }


    MessagePresenter mPresenter;
    MessageSelfAdapter adapter;


    @Override
    protected void initData() {
        // The presenter has to exist before the first getData. That call requests page 0, because
        // pageIndex starts at the field default of 0.
        mPresenter = new MessagePresenter(this);
        getData();
    }


    /**
     * Zero-based page number. Page 0 replaces the list, and any later page is appended.
     */
    int pageIndex;

    /**
     * Asks the presenter for page pageIndex with a fixed page size of 10.
     */
    @NetworkCheck
    private void getData() {
        MessageSelfListRequestBean requestBean = new MessageSelfListRequestBean();
        requestBean.setCurrentPage(pageIndex);
        requestBean.setPageSize(10);
        mPresenter.requestMessageSelfList(requestBean);
    }

    @Override
    protected void initListener() {

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Errors are shown as a long toast. A failed later page gives its index back and shows the
     * footer's retry.
     */
    @Override
    public void showError(String msg) {
        if (adapter.isLoading()) {
            // After stepping back, the next load-more request increments again and so asks for the
            // same page that just failed.
            pageIndex--;
            adapter.loadMoreFail();
        }
        ToastUtils.showLongToast(msg);
    }


    @Override
    public void showMessageSelfListResult(MessageSelfListResultBean resultData) {
        // A null result is only logged, and the list and footer are left unchanged.
        if (resultData == null) {
            LogUtils.e("resultData==null");
            return;
        }
        List<MessageSelfListResultBean.ListBean> list = resultData.getList();
        LogUtils.e("资讯list:" + (list == null ? 0 : list.size()));

        // For page 0, a null or empty list clears the adapter and shows the page_empty layout
        // inside the recycler view's parent. Otherwise the list becomes the adapter's whole data.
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

        // On a later page, an empty list means there is no more data. With a network available the
        // footer switches to its end state; without one it shows the fail state instead. A toast
        // reports this either way.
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
                // Non-empty pages are appended. The footer is then reset so another page can be
                // requested.
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
        }

    }


    /**
     * Read and unread-count results are not used on this screen.
     */
    @Override
    public void showMessageReadResult(MessageReadResultBean resultData) {

    }

    @Override
    public void showMessageUnreadCountResult(MessageUnreadCountResultBean resultData) {

    }


}
