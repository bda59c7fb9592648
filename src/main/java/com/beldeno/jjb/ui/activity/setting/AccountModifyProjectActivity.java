/*
 * Lets the user pick a new project group before picking a team. The screen shows the current
 * project, which arrives as the "project" extra through startActivity(Context, String). Tapping
 * the project row opens AccountProjectSearchActivity for a result. onActivityResult stores the
 * chosen id in projectId, and the next button moves on only once that id is non-zero. Of the
 * contract's network callbacks, only showError does anything; it shows the message as a toast.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.modify.ModifyProjectTeamResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.mvp.contract.UserModifyProjectTeamContract;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.login.AccountProjectSearchActivity;

public class AccountModifyProjectActivity extends BaseUIActivity implements View.OnClickListener, UserModifyProjectTeamContract.View {


    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_project_current;
    private TextView tv_project_search;
    private RelativeLayout item_project;
    private TextView tv_next;
    /**
     * Request code that onActivityResult matches, so results started from elsewhere are ignored.
     */
    private static final int ACTIVITY_REQUEST = 0;
    /**
     * Extra key shared by startActivity (writer) and getIntentData (reader); both must stay in
     * step.
     */
    private static final String PROJECT = "project";
    @Override
    public int setLayout() {
        return R.layout.activity_account_project;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        tv_project_current = (TextView) findViewById(R.id.tv_project_current);
        tv_project_search = (TextView) findViewById(R.id.tv_project_search);
        item_project = (RelativeLayout) findViewById(R.id.item_project);
        tv_next = (TextView) findViewById(R.id.tv_next);


        iv_title_left.setOnClickListener(this);
        item_project.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // Fixed title text; the toolbar's own title is not used.
        tv_title_center.setText("项目组");
    }

    @Override
    protected void initData() {
        // The current project comes only from the launching intent; nothing is fetched here.
        getIntentData();

    }

    /**
     * Fills the read-only "current project" label. A missing extra gives a null project, which
     * goes straight to UIUtils.setText.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            project = intent.getStringExtra(PROJECT);
            UIUtils.setText(tv_project_current, project);
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Preferred entry point, since it puts the current project name under the key getIntentData
     * reads.
     */
    public static void startActivity(Context context, String project) {
        Intent intent = new Intent(context, AccountModifyProjectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT, project);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    /**
     * Zero means no project has been picked yet. It stays 0 until a search result with a non-empty
     * name arrives, and the next button is blocked while it is 0.
     */
    int projectId;

    @Override
    @NoDoubleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:// 返回
                finish();
                break;
            case R.id.item_project:// 点击某一项
                Intent intent = new Intent(this, AccountProjectSearchActivity.class);
                startActivityForResult(intent, ACTIVITY_REQUEST);
                break;
            case R.id.tv_next:// 下一步
                // For example, opening the screen and tapping next right away shows the toast and
                // goes nowhere.
                if (projectId == 0) {
                    ToastUtils.showLongToast(this, "请先选择项目组");
                    return;
                }
                AccountModifyTeamActivity.startActivity(this, projectId);

                break;
        }
    }

    /**
     * Holds the name passed in at launch; it is not updated when a new project is picked.
     */
    String project;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 1, which equals Activity.RESULT_FIRST_USER and not RESULT_OK
        // (-1), so the search screen must finish with exactly 1.
        if (requestCode == ACTIVITY_REQUEST && resultCode == 1) {
            // A missing "Id" extra reads as 0, which keeps the next button blocked.
            int id = data.getIntExtra("Id", 0);
            String projectName = data.getStringExtra("ProjectName");
            LogUtils.e("id:" + id + "  projectName:" + projectName);
            // If the name is empty, both the label and projectId keep their old values, even when
            // an id came back.
            if (!StringUtils.isNull(projectName)) {
                tv_project_search.setText(projectName);
                tv_project_search.setTextColor(getResources().getColor(R.color.black));
                projectId = id;
            }
        }
    }

    // **************************************************************网络请求******************************************************************

    @Override
    public void showModifyProjectTeamResult(ModifyProjectTeamResultBean resultData) {

    }

    @Override
    public void showTeamListData(TeamResultBean resultData) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {
        // The only contract callback that acts: errors show as a long toast, and loading state is
        // not shown.
        ToastUtils.showLongToast(this, msg);
    }
}
