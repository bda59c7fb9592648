/*
 * Shows the help-center screen. It finds its views, binds an initially empty list adapter, then
 * asks HelpListPresenter for the help list and receives the answer through showHelpListResult. The
 * presenter is created in initData, so no request can go out before that point. The result either
 * replaces the adapter's data or shows the empty page.
 */
package com.beldeno.jjb.ui.activity.about;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.HelpListResultBean;
import com.beldeno.jjb.mvp.contract.HelpListContract;
import com.beldeno.jjb.mvp.presenter.HelpListPresenter;
import com.beldeno.jjb.ui.activity.about.adapter.HelpListAdapter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

/**
 * 帮助中心：问题列表，点击一条展开/收起答案
 */
public class HelpListActivity extends BaseUIActivity implements View.OnClickListener, HelpListContract.View {
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private RecyclerView recyclerview;
    HelpListAdapter adapter;
    HelpListPresenter mPresenter;

    @Override
    public int setLayout() {
        return R.layout.activity_help_list;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        recyclerview = findViewById(R.id.recyclerview);
        iv_title_left.setOnClickListener(this);
        tv_title_center.setText("帮助中心");

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with null data; rows appear only once showHelpListResult sets them.
        adapter = new HelpListAdapter(R.layout.item_help_list, null);
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initData() {
        // Must run before getData, which calls the presenter.
        mPresenter = new HelpListPresenter(this);
        getData();
    }

    @NetworkCheck
    private void getData() {
        // Sends a new SimpleRequestBean with nothing set on it here.
        mPresenter.requestHelpList(new SimpleRequestBean());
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
        }
    }

    @Override
    public void showHelpListResult(HelpListResultBean resultData) {
        // A null result, a null list and an empty list are handled alike.
        if (resultData == null || resultData.getList() == null || resultData.getList().size() == 0) {
            // Clearing first removes rows from an earlier load before the empty page is shown.
            adapter.setNewData(null);
            // The empty layout goes into the RecyclerView's parent, which the cast requires to be
            // a ViewGroup.
            adapter.setEmptyView(R.layout.page_empty, (ViewGroup) recyclerview.getParent());
            return;
        }
        // Replaces the shown list rather than appending to it.
        adapter.setNewData(resultData.getList());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
