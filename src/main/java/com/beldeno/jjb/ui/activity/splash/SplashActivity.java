/*
 * Decides where the app goes at launch, using flags persisted through localConfig. On the first
 * launch a non-cancelable privacy dialog is shown, and either of its buttons continues. Next, a
 * first-ever open goes to GuideActivity. Later opens ask UserProjectTeamPresenter for the user's
 * project team and move to MainActivity once showUserProjectTeamdResult is called. In initData the
 * privacy check runs before jumpByFirstOpen, so the dialog and the guide can both appear on one
 * first launch.
 */
package com.beldeno.jjb.ui.activity.splash;

import android.app.Dialog;

import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.mvp.presenter.UserProjectTeamPresenter;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.view.dialog.PrivacyMessageRoundBtnDialog;

import java.util.List;

/**
 * @description :开屏页
 */
public class SplashActivity extends BaseUIActivity implements UserProjectTeamContract.View {
    /**
     * Created only on the returning-user path in jumpByFirstOpen; it stays null otherwise.
     */
    UserProjectTeamPresenter mPresenter;
    IAppLocalConfig localConfig;

    @Override
    public int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Must be set here before showPrivacyDialogByFirst, since every later step reads or writes
        // flags through it.
        localConfig = AppLocalConfigHandler.create(mContext.getApplicationContext(), IAppLocalConfig.class);
        showPrivacyDialogByFirst();
    }

    private void showPrivacyDialogByFirst() {
        boolean notFirstShowPrivacyDialog = localConfig.isNotFirstShowPrivacyDialog();
        LogUtils.e(mTag + "--isPrivacyDialog:" + notFirstShowPrivacyDialog);
        if (!notFirstShowPrivacyDialog) {//第一次弹隐私弹框
            // The flag is saved before the dialog appears, so the dialog is not shown again even
            // if the user leaves without pressing a button.
            localConfig.setNotFirstShowPrivacyDialog(true);
            showPrivacyDialog();
        } else {//执行后续跳转
            jumpByFirstOpen();
        }
    }

    /**
     * 开启引导页跳转
     */
    private void jumpByFirstOpen() {
        boolean notFirstOpen = localConfig.isNotFirstOpen();
        LogUtils.e(mTag + "--notFirstOpen:" + notFirstOpen);
        if (!notFirstOpen) {//第一次打开App
            localConfig.setNotFirstOpen(true);
            // GuideActivity's buttons lead to the SMS login screen, so a first open never makes
            // the project-team request here.
            startActivityAndFinish(GuideActivity.class);
        } else {//不是第一次打开App
            //请求用户项目团队
            mPresenter = new UserProjectTeamPresenter(this);
            // The request bean is sent with no fields set here; the presenter's reply arrives in
            // showUserProjectTeamdResult.
            SimpleRequestBean bean = new SimpleRequestBean();
            mPresenter.requestUserProjectTeam(bean);
        }
    }

    private void showPrivacyDialog() {
        new PrivacyMessageRoundBtnDialog.Builder(mContext)
                .setHaveTitle(true) //弹框 是否有标题
                .setIsCancle(false) //弹框 是否能取消
                .setTitle("隐私政策") //设置标题
                .setMessage("内容")
                .setLeftButton("取消")//设置左边按钮文字
                .setRightButton("确定")//设置右边按钮文字
                .setOnClickLisener(new PrivacyMessageRoundBtnDialog.onClickListener() {//点击监听器
                    // Declining and accepting behave the same: both close the dialog and continue
                    // the launch flow.
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        //取消逻辑
                        dialog.dismiss();
                        jumpByFirstOpen();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        //确认逻辑
                        dialog.dismiss();
                        jumpByFirstOpen();
                    }
                }).build().show();
    }

    private void checkSelfPermission() {
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            jumpByFirstOpen();
                        } else {
                            LogUtils.e(mTag + "获取部分权限成功，但部分权限未正常授予");
                            jumpByFirstOpen();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showLongToast("请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(SplashActivity.this, permissions);
                        } else {
                            ToastUtils.showLongToast("获取权限失败，将会影响您的使用，请您下次授予");
                            jumpByFirstOpen();
                        }
                    }
                });
    }


    @Override
    protected void initListener() {

    }

    /**
     * The result's content is not inspected; any delivered result opens MainActivity and closes
     * the splash.
     */
    @Override
    public void showUserProjectTeamdResult(UserProjectTeamResultBean resultData) {
        startActivityAndFinish(MainActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
