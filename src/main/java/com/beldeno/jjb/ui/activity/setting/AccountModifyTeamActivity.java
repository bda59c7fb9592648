/*
 * Shows the user's current team and lets them pick a different team within a project, then saves
 * that choice. startActivity passes the project id as an extra. initData reads the stored team
 * name, creates the presenter, reads the project id and asks the presenter for that project's
 * teams. The presenter answers through showTeamListData, which fills the picker entries. A picker
 * selection sets teamId, and Save sends projectId and teamId through the presenter;
 * showModifyProjectTeamResult or showError reports the outcome.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.OptionsPickerView;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.modify.ModifyProjectTeamResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyProjectTeamRequestBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;
import com.beldeno.jjb.bean.pickerview.JsonBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.UserModifyProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.ModifyProjectTeamPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import java.util.ArrayList;
import java.util.List;

public class AccountModifyTeamActivity extends BaseUIActivity implements View.OnClickListener, UserModifyProjectTeamContract.View {
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_team_current;
    private TextView tv_team_search;
    private RelativeLayout item_team;
    private TextView tv_save;
    IAppLocalConfig localConfig;
    ModifyProjectTeamPresenter mPresenter;
    /**
     * Picker entries built from the team list; the picker's selected index is looked up here to
     * get both the shown name and the team id.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    /**
     * Holds the last non-empty team list received; showPickerView checks it to decide whether
     * there is anything to pick.
     */
    List<TeamResultBean.ListBean> showTeamList=new ArrayList<>();
    /**
     * 0 means no project was passed; getTeamData and handleSave both stop with a toast in that
     * case.
     */
    int projectId = 0;
    /**
     * Stays 0 until the user confirms a choice in the picker, so Save is refused until then.
     */
    int teamId = 0;

    /**
     * Extra key shared by startActivity (writer) and getIntentData (reader); both must use the
     * same string.
     */
    private static final String PROJECT_ID = "ProjectId";

    @Override
    public int setLayout() {
        return R.layout.activity_account_team;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        tv_team_current = findViewById(R.id.tv_team_current);
        tv_team_search = findViewById(R.id.tv_team_search);
        item_team = findViewById(R.id.item_team);
        tv_save = findViewById(R.id.tv_save);

        iv_title_left.setOnClickListener(this);
        item_team.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        tv_title_center.setText("所属队伍");
    }

    @Override
    protected void initData() {
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
        // Returns the stored team name, or the empty string when none is stored, and shows it as
        // the current team.
        String team = localConfig.getTeam("");
        UIUtils.setText(tv_team_current, team);

        mPresenter = new ModifyProjectTeamPresenter(this);
        // Must run before getTeamData, which reads projectId; the presenter must exist before then
        // too, since getTeamData calls it.
        getIntentData();

        getTeamData();

    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // An intent without this extra yields 0, which is then treated as "no project
            // selected".
            projectId = intent.getIntExtra(PROJECT_ID, 0);
        }
    }

    /**
     * Launch helper: callers pass the project id here rather than building the intent themselves,
     * so the extra key stays private.
     */
    public static void startActivity(Context context, int projectId) {
        Intent intent = new Intent(context, AccountModifyTeamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PROJECT_ID, projectId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 获取队伍
     */
    @NetworkCheck
    private void getTeamData() {
        TeamRequestBean requestBean = new TeamRequestBean();
        // Without a project there is nothing to query, so the user gets a toast and no request is
        // made.
        if (projectId == 0) {
            ToastUtils.showLongToast(this, "请先选择项目组");
            return;
        }
        requestBean.setProjectId(projectId);
        mPresenter.requestTeamList(requestBean);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Checks project first, then team, so at most one toast is shown per tap; only when both ids
     * are non-zero is the modify request sent.
     */
    private void handleSave() {
        if(projectId==0){
            ToastUtils.showLongToast(this, "请先选择项目组");
            return;
        }
        if(teamId==0){
            ToastUtils.showLongToast(this, "请先选择队伍");
            return;
        }
        getModifyProjectTeamData();
    }

    @NetworkCheck
    private void getModifyProjectTeamData() {
        ModifyProjectTeamRequestBean requestBean = new ModifyProjectTeamRequestBean();
        requestBean.setProjectId(projectId);
        requestBean.setTeamId(teamId);
        mPresenter.requestModifyProjectTeam(requestBean);

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {

        // Routes taps by view id: back closes the screen, the team row opens the picker, Save
        // validates and submits.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.item_team:
                showPickerView();
                break;
            case R.id.tv_save:
                handleSave();
                break;
            default:
                break;
        }
    }

    /**
     * 显示队伍选择器
     */
    private void showPickerView() {
        // Stops with a toast instead of opening an empty picker while no team list has arrived.
        if(showTeamList==null||showTeamList.size()<=0){
            ToastUtils.showLongToast(this, "暂无队伍数据，请选择其他项目组");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                // The selected index maps straight to an entry; picking the second row sets teamId
                // to options1Items.get(1).getId().
                teamId = options1Items.get(options1).getId();
                tv_team_search.setText(tx);
                tv_team_search.setVisibility(View.VISIBLE);
                tv_team_search.setTextColor(getResources().getColor(R.color.black));

            }
        })
                .setTitleText("队伍选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)//点击外部dismiss default true
                .build();

        // Only the first level is supplied, so the picker shows a single column of team names.
        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    @Override
    public void showModifyProjectTeamResult(ModifyProjectTeamResultBean resultData) {

        ToastUtils.showLongToast(this, "保存成功");
        // Opens the success screen; this activity is not finished here.
        startActivity(AccountModifyProjectSuccessActivity.class);
    }

    @Override
    public void showTeamListData(TeamResultBean resultData) {

        // A null response and an empty list both end in the same toast and leave the existing
        // lists unchanged.
        if(resultData==null){
            ToastUtils.showLongToast(this, "暂无队伍数据，请选择其他项目组");
            return ;
        }
        List<TeamResultBean.ListBean> resultList = resultData.getList();
        if(resultList==null||resultList.size()<=0){
            ToastUtils.showLongToast(this, "暂无队伍数据，请选择其他项目组");
            return ;
        }
        // Replaces the previous team list with the new one.
        showTeamList.clear();
        showTeamList.addAll(resultList);
         ArrayList<JsonBean> list=new ArrayList<>();
        // Copies each team's name and id into a JsonBean, the entry type the picker displays.
        for (int q = 0; q < resultList.size(); q++) {
            JsonBean jsonBean=new JsonBean();
            jsonBean.setName(resultList.get(q).getTeamName());
            jsonBean.setId(resultList.get(q).getId());
            list.add(jsonBean);
        }
        options1Items.addAll(list);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msgError) {
        // Server or network errors reach the user only as this toast.
        ToastUtils.showLongToast(this, msgError);
    }
}
