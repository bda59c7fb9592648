/*
 * Lets a newly registered user choose a project on a search screen and a team from a picker, then
 * sends the registration. Tapping the project row starts AccountProjectSearchActivity for a
 * result. A returned project sets projectId, clears the team choice and asks the presenter for
 * that project's teams. The presenter answers in showTeamListData, which fills the list the picker
 * shows, and a pick sets teamId. Confirm runs handleSave and then getRegisterData, which sends
 * personal details from local config with both ids; on success the wait-audit screen replaces this
 * one.
 */
package com.beldeno.jjb.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bigkoo.pickerview.OptionsPickerView;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.register.AccountRegisterResultBean;
import com.beldeno.jjb.bean.account.register.ProjectResultBean;
import com.beldeno.jjb.bean.account.register.TeamResultBean;
import com.beldeno.jjb.bean.account.register.request.AccountRegisterRequestBean;
import com.beldeno.jjb.bean.account.register.request.TeamRequestBean;
import com.beldeno.jjb.bean.pickerview.JsonBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.ProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.ProjectTeamPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *  -------------------------------------------------
 *  填写基本信息成功，选择所属项目组和所在班组界面
 *  -------------------------------------------------
 */
public class AccountProjectTeamActivity extends BaseUIActivity implements View.OnClickListener, ProjectTeamContract.View {

    private ImageButton iv_title_left, iv_search, iv_arrow_down;
    private TextView tv_title_center, tv_confirm;
    private Toolbar tb_center;
    private RelativeLayout item_project, item_team;
    private TextView tv_project, tv_team;

    /**
     * Created in initData; every request goes through it, and its replies come back through the
     * ProjectTeamContract.View methods at the end of this class.
     */
    ProjectTeamPresenter mPresenter;
    IAppLocalConfig localConfig;
    /**
     * 0 means no project chosen yet, and getTeamData and getRegisterData both refuse to send while
     * it is 0; only onActivityResult sets it.
     */
    int projectId = 0;
    /**
     * Stays 0 until a team is picked in showPickerView, and goes back to 0 whenever a new project
     * is chosen.
     */
    int teamId = 0;// 选择的项目组指定班组
    /**
     * Rows for the picker's single wheel, each with a team name and id. They are built in the same
     * order as the server list, so a wheel index maps straight to its team.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private static final int ACTIVITY_REQUEST = 0;
    boolean isLoaded = false;
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };
    /**
     * Raw team list from the last non-empty reply; showPickerView checks only its size, while the
     * rows it shows come from options1Items.
     */
    List<TeamResultBean.ListBean> showTeamList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_account_belong;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        tb_center.setOnClickListener(this);
        tv_project = findViewById(R.id.tv_project);
        iv_search = findViewById(R.id.iv_search);
        item_project = findViewById(R.id.item_project);
        item_project.setOnClickListener(this);
        tv_team = findViewById(R.id.tv_team);
        iv_arrow_down = findViewById(R.id.iv_arrow_down);
        iv_arrow_down.setOnClickListener(this);
        item_team = findViewById(R.id.item_team);
        item_team.setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_title_center.setText("");
    }

    @Override
    protected void initData() {
        // Requests made later from clicks and from onActivityResult use this presenter, so
        // initData must have run before any of them.
        mPresenter = new ProjectTeamPresenter(this);

    }

    @Override
    protected void initListener() {

    }

    @NoDoubleClick
    @Override
    public void onClick(View view) {
        // tb_center and iv_arrow_down also register this listener, but they reach the default
        // branch and do nothing.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();

                break;
            case R.id.item_project:
                Intent intent = new Intent(AccountProjectTeamActivity.this, AccountProjectSearchActivity.class);
                // ACTIVITY_REQUEST lets onActivityResult recognise the search screen's reply.
                startActivityForResult(intent, ACTIVITY_REQUEST);

                break;
            case R.id.item_team:
                showPickerView();

                break;
            case R.id.tv_confirm:
                handleSave();

                break;
            default:
                break;
        }
    }

    /**
     * Validates what the two labels show, not the ids, and stores each name in local config as
     * soon as its check passes; the id checks follow in getRegisterData.
     */
    private void handleSave() {
        // getRegisterData reads this same field, so it relies on handleSave having set it first.
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
        String project = UIUtils.getText(tv_project);
        String team = UIUtils.getText(tv_team);
        if (StringUtils.isNull(project)) {
            ToastUtils.showLongToast(this, "请选择项目组");
            return;
        } else {
            localConfig.setProject(project);
        }
        if (StringUtils.isNull(team)) {
            ToastUtils.showLongToast(this, "请选择队伍");
            return;
        } else {
            localConfig.setTeam(team);
        }
        localConfig.getProject("");
        localConfig.getTeam("");
        LogUtils.e("project1:" + localConfig.getProject(""));
        LogUtils.e("team1:" + localConfig.getTeam(""));

        getRegisterData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from this request applies a project; any other result leaves project
        // and team as they were. A missing "Id" extra yields 0, which getTeamData then rejects.
        if (requestCode == ACTIVITY_REQUEST && resultCode == 1) {
            int id = data.getIntExtra("Id", 0);
            String projectName = data.getStringExtra("ProjectName");
            LogUtils.e("id:" + id + "  projectName:" + projectName);
            // An empty name is ignored, so the previously chosen project and team stay in place.
            if (!StringUtils.isNull(projectName)) {
                tv_project.setText(projectName);
                tv_project.setTextColor(getResources().getColor(R.color.black));
                // A new project invalidates the chosen team. teamId goes back to 0, the label back to
                // its prompt and the team lists are emptied, so a team from the previous project
                // cannot be picked or submitted with the new projectId.
                projectId = id;
                teamId = 0;
                showTeamList.clear();
                options1Items.clear();
                tv_team.setText("请选择您所在的队伍");
                tv_team.setTextColor(Color.parseColor("#ffd2d9eb"));
                //根据选择的projectId，直接获取班组数据
                getTeamData();
            }
        }
    }

    private void showPickerView() {
        // The picker opens only after a non-empty team list has arrived for the current project;
        // before that, or after an empty reply, only a toast appears.
        if (showTeamList != null && showTeamList.size() > 0) {
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes options1Items. For example, choosing the second row gives
                    // options1 = 1, and teamId becomes the id of the second team in the server
                    // reply.
                    String tx = options1Items.get(options1).getPickerViewText();
                    teamId = options1Items.get(options1).getId();

                    tv_team.setText(tx);
                    tv_team.setVisibility(View.VISIBLE);
                    tv_team.setTextColor(getResources().getColor(R.color.black));
                }
            })
                    .setTitleText("队伍选择")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(20)
                    .setOutSideCancelable(false)//点击外部无法区域
                    .build();

            // A single list gives a single wheel, so option2 and options3 in the callback carry
            // nothing used here.
            pvOptions.setPicker(options1Items);
            pvOptions.show();
        } else {
            ToastUtils.showLongToast(this, "暂无队伍数据，请选择其他项目组");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued messages and the handler itself, so no handleMessage runs after the
        // activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 获取队伍数据
     */
    @NetworkCheck
    private void getTeamData() {
        TeamRequestBean bean = new TeamRequestBean();
        // No request is built for an unset project; the toast asks the user to pick one first.
        if (projectId == 0) {
            ToastUtils.showLongToast(this, "请先选择项目组");
            return;
        }
        bean.setProjectId(projectId);
        // The reply arrives asynchronously in showTeamListData.
        mPresenter.requestTeamList(bean);
    }

    /**
     * 注册账号，完善基本信息并选择班组信息
     */
    @NetworkCheck
    private void getRegisterData() {
        AccountRegisterRequestBean bean = new AccountRegisterRequestBean();
        // Both ids must be non-zero, because 0 is the "not chosen" value for each.
        if (projectId == 0) {
            ToastUtils.showLongToast(this, "请先选择项目组");
            return;
        }
        if (teamId == 0) {
            ToastUtils.showLongToast(this, "请先选择队伍");
            return;
        }
        // The personal details are not entered on this screen; they are read back from
        // localConfig, where handleSave has just stored the project and team names.
        String userName = localConfig.getRealName("");// 姓名
        String idcardNum = localConfig.getIDCardNum("");// 身份证
        int sex = localConfig.getSex();//性别
        String province = localConfig.getProvince("");// 省
        String city = localConfig.getCity("");// 市
        String area = localConfig.getArea("");// 区
        String address = localConfig.getAddress("");// 地址
        String phone = localConfig.getPhone("");// 手机号码
        LogUtils.e("userName:" + localConfig.getRealName(""));
        LogUtils.e("idcardNum:" + localConfig.getIDCardNum(""));
        LogUtils.e("sex:" + localConfig.getSex());
        LogUtils.e("province:" + localConfig.getProvince(""));
        LogUtils.e("city:" + localConfig.getCity(""));
        LogUtils.e("area:" + localConfig.getArea(""));
        LogUtils.e("address:" + localConfig.getAddress(""));
        LogUtils.e("phone:" + localConfig.getPhone(""));
        bean.setName(userName);
        bean.setIdCard(idcardNum);
        bean.setGender(sex);
        bean.setProvince(province);
        bean.setCity(city);
        bean.setArea(area);
        bean.setAddress(address);
        bean.setProjectId(projectId);
        bean.setTeamId(teamId);
        bean.setPhone(phone);
        // A successful reply arrives in showAccountRegisterData.
        mPresenter.requestAccountRegister(bean);
    }


    /**
     * Loading callbacks from the presenter show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * The project comes from the search screen, so this presenter callback does nothing here.
     */
    @Override
    public void showProjectListData(ProjectResultBean resultData) {

    }

    @Override
    public void showTeamListData(TeamResultBean resultData) {
        // 解析数据，显示到界面
        if (resultData == null) {
            // A null reply leaves the team lists empty after a project change, so the picker stays
            // closed.
            ToastUtils.showLongToast(this, "暂无队伍数据，请选择其他项目组");
        } else {
            // 解析数据，显示到界面
            List<TeamResultBean.ListBean> resultList = resultData.getList();
            // Only a non-empty list fills showTeamList and options1Items. A null or empty result
            // leaves both lists empty, as a new project left them, and shows a toast.
            if (resultList != null && resultList.size() > 0) {
                showTeamList.clear();
                showTeamList.addAll(resultList);
                // Each team becomes one picker row carrying its name and id; a reply with three
                // teams gives three rows.
                ArrayList<JsonBean> jsonBeans = new ArrayList<JsonBean>();
                for (int i = 0; i < resultList.size(); i++) {
                    JsonBean jsonBean = new JsonBean();
                    jsonBean.setName(resultList.get(i).getTeamName());
                    jsonBean.setId(resultList.get(i).getId());
                    jsonBeans.add(jsonBean);

                }
                // Clearing first makes a second reply replace the rows instead of appending to
                // them.
                options1Items.clear();
                options1Items.addAll(jsonBeans);
            } else {
                ToastUtils.showLongToast(this, "暂无队伍数据，请选择其他项目组");
            }
        }

    }


    @Override
    public void showAccountRegisterData(AccountRegisterResultBean resultData) {
        ToastUtils.showLongToast(this, "提交成功，请等待审核");
        // 跳转注册成功界面
        startActivity(AccountWaitAuditActivity.class);
        // Finishing removes this screen, so pressing back on the wait-audit screen does not return
        // to project and team selection.
        finish();
    }

}
