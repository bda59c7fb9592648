/*
 * Lets the user search projects by title and pick one to return to the calling screen. A text
 * change sends a request 300 ms after the last change, while the keyboard's search action sends
 * one at once. Both paths go through getProjectData, which hands the search box's text to the
 * presenter. The presenter answers through showProjectListData, which fills both the adapter and
 * the parallel showlist. Tapping a row reads showlist at that position and returns the project's
 * id and name as the activity result.
 */
package com.beldeno.jjb.ui.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.NetworkUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.register.AccountRegisterResultBean;
import com.beldeno.jjb.bean.account.register.ProjectResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.ProjectRequestBean;
import com.beldeno.jjb.mvp.contract.ProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.ProjectTeamPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.login.adapter.ProjectSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块描述：搜索项目
 */

public class AccountProjectSearchActivity extends BaseUIActivity implements View.OnClickListener, ProjectTeamContract.View {
    private EditText et_search;
    private ImageButton iv_title_left;
    ProjectTeamPresenter mPresenter;
    private RecyclerView recyclerview;
    ProjectSearchAdapter adapter;
    /**
     * Result code 1, sent back to the caller together with the picked project's Id and ProjectName
     * extras.
     */
    private final static int ACTIVITY_RESULT = 1;
    /**
     * Page being shown: at 0 a response replaces the list, and any other value appends the
     * response as a further page.
     */
    int pageIndex = 0;
    Handler mHandler = new Handler();
    String searchContent;
    /**
     * Kept in step with the adapter's rows so that a click position indexes the same project; it
     * is cleared on each first-page response.
     */
    List<ProjectResultBean.ListBean> showlist = new ArrayList<>();
    /**
     * The pending delayed search, kept so that the next text change can cancel it.
     */
    Runnable runnable;

    @Override
    public int setLayout() {
        return R.layout.activity_account_search_project;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_title_left.setOnClickListener(this);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(lm);
        // Starts with no data; rows arrive only through showProjectListData.
        adapter = new ProjectSearchAdapter(R.layout.item_account_project_search, null);
        // 绑定
        adapter.bindToRecyclerView(recyclerview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from showlist rather than from the adapter, so the two must hold the same
                // rows in the same order.
                ProjectResultBean.ListBean listBean = showlist.get(position);
                int id = listBean.getId();
                String projectName = listBean.getProjectName();
                Intent mIntent = new Intent();
                mIntent.putExtra("Id", id);
                mIntent.putExtra("ProjectName", projectName);
                setResult(ACTIVITY_RESULT, mIntent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        et_search.requestFocus();
        mPresenter = new ProjectTeamPresenter(this);
    }

    @NetworkCheck
    private void getProjectData() {
        ProjectRequestBean bean = new ProjectRequestBean();
        // The query is read from the box when the request is made, not taken from the Editable
        // passed to the watcher. It is stored so that the response handler can pass the same text
        // to the adapter.
        searchContent = UIUtils.getEditText(et_search);
        bean.setTitle(searchContent);
        mPresenter.requestProjectList(bean);
    }

    @Override
    protected void initListener() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    UIUtils.hideSoftKeyboard(AccountProjectSearchActivity.this);
                    getProjectData();
                    // Returning true consumes the search action; any other action falls through to
                    // default handling.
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
                // Debounce: each change cancels the previous pending search and posts a new one,
                // so only the last change within 300 ms sends a request. For example, typing a and
                // then b 100 ms apart cancels the first post, and one search for ab fires about
                // 300 ms after b.
                if (runnable != null) {
                    mHandler.removeCallbacks(runnable);
                    LogUtils.e("---" + s.toString());
                }
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("跳转======" + s.toString());
                        getProjectData();
                    }
                };
                LogUtils.e("(((((" + s.toString());
                mHandler.postDelayed(runnable, 300);
            }
        });
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        //防止双击事件
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * No loading indicator is shown while a search runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @Override
    public void showProjectListData(ProjectResultBean resultData) {
        // A null response leaves both the adapter and showlist untouched.
        if (resultData == null) {
            LogUtils.e("resultData==null");
            return;
        }
        List<ProjectResultBean.ListBean> list = resultData.getList();
        LogUtils.e("资讯list:" + (list == null ? 0 : list.size()));
        adapter.setSearchContent(searchContent);
        // First page: showlist and the adapter are both replaced. An empty or null list clears the
        // rows and shows the empty page layout in the RecyclerView's parent.
        if (pageIndex == 0) {
            showlist.clear();
            if (list == null || list.size() == 0) {
                LogUtils.e("首页数据空");
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.page_empty, (ViewGroup) recyclerview.getParent());
            } else {
                showlist.addAll(list);
                LogUtils.e("首页有数据");
                adapter.setNewData(list);
            }
        }

        // Later pages append to both lists. An empty page shows a toast and ends loading more, or
        // marks the load as failed when no network is available.
        if (pageIndex != 0) {
            if (list != null && list.size() != 0) {
                LogUtils.e("有更多数据");
                showlist.addAll(list);
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                LogUtils.e("没有更多数据");
                ToastUtils.showLongToast(mContext, getString(R.string.empty_more_data));
                if (NetworkUtils.isNetworkAvaiable(mContext)) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreFail();
                }

            }

        }

    }

    /**
     * Team and registration results are unused by this screen, but the contract still requires
     * these callbacks.
     */
    @Override
    public void showTeamListData(TeamResultBean resultData) {

    }

    @Override
    public void showAccountRegisterData(AccountRegisterResultBean resultData) {

    }

}
