/*
 * Shows a list of project groups in a vertical RecyclerView. initData creates a
 * UserProjectTeamPresenter bound to this view and sends it an empty SimpleRequestBean. The answer
 * comes back through showUserProjectTeamdResult, which writes the group count into the header and
 * hands the entries to ProjectPermissionAdapter. initView must run before initData, because the
 * result callback uses the views found there. The loading and error callbacks have no behaviour,
 * and the only click handled is the back button, which finishes the activity.
 */
package com.beldeno.jjb.ui.activity.projectpermission;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.UserProjectTeamPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import java.util.List;

//项目权限
public class ProjectPermissionActivity extends BaseUIActivity implements View.OnClickListener,UserProjectTeamContract.View{

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_project_num;
    private RecyclerView recyclerview;
    /**
     * Created in initData before getData runs, since getData dereferences it to send the request.
     */
    UserProjectTeamPresenter mPresenter;

    @Override
    public int setLayout() {
        return R.layout.activity_project_permissions;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        tv_project_num = findViewById(R.id.tv_project_num);

        recyclerview = findViewById(R.id.recyclerview);

        tv_title_center.setText("项目权限");
        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new UserProjectTeamPresenter(this);

        getData();
    }

    @NetworkCheck
    private void getData() {
        // No field of the request is set here; the bean is sent exactly as constructed.
        SimpleRequestBean simpleRequestBean = new SimpleRequestBean();
        mPresenter.requestUserProjectTeam(simpleRequestBean);
    }

    @Override
    protected void initListener() {

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener in initView, so any other id falls
        // through with no action.
        switch (v.getId()){
            case R.id.iv_title_left://返回
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showUserProjectTeamdResult(UserProjectTeamResultBean resultData) {

        // The header count and the adapter rows both come from this one list, so they always
        // agree; for example, three entries show 项目组（3） above three rows.
        List<UserProjectTeamResultBean.ListBean> list = resultData.getList();

        //设置提示语
        UIUtils.setText(tv_project_num, "项目组（" + list.size() + "）");

        //设置布局方式LinerLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Each call builds a fresh layout manager and adapter, so a repeated result replaces the
        // previous rows instead of appending to them.
        ProjectPermissionAdapter projectAadpter = new ProjectPermissionAdapter(R.layout.item_project_permissions, list);
        projectAadpter.bindToRecyclerView(recyclerview);
    }

}
