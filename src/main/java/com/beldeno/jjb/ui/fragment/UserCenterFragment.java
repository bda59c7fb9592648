/*
 * Shows the user's name and phone from local storage, an unread message badge fetched through the
 * presenter, and entries that open the message, account, project permission, help, feedback and
 * about screens. Each time the fragment becomes visible, by resuming while shown or by being shown
 * again, refresh rereads local storage and requests the unread count. The count arrives in
 * showMessageUnreadCountResult.
 */
package com.beldeno.jjb.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.message.MessageReadResultBean;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.bean.message.MessageUnreadCountResultBean;
import com.beldeno.jjb.bean.message.request.MessageUnreadCountRequestBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.MessageContract;
import com.beldeno.jjb.mvp.presenter.MessagePresenter;
import com.beldeno.jjb.ui.activity.about.AboutActivity;
import com.beldeno.jjb.ui.activity.about.HelpListActivity;
import com.beldeno.jjb.ui.activity.about.feeback.FeedbackActivity;
import com.beldeno.jjb.ui.activity.message.MessageSelfActivity;
import com.beldeno.jjb.ui.activity.projectpermission.ProjectPermissionActivity;
import com.beldeno.jjb.ui.activity.setting.AccountSettingActivity;
import com.beldeno.jjb.ui.fragment.base.BaseUIFragment;

/**
 * 个人中心：本地保存的姓名、手机号、项目，消息（未读数）、账号设置、项目权限（管理人员）、帮助、反馈、关于
 */
public class UserCenterFragment extends BaseUIFragment implements View.OnClickListener, MessageContract.View {

    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_unread_count;
    private LinearLayout item_project_permission;
    IAppLocalConfig localConfig;
    /**
     * Created in initData and reused for every unread count request.
     */
    MessagePresenter mPresenter;

    @Override
    public int setLayout() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void initView(View rootView) {
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_phone = rootView.findViewById(R.id.tv_phone);
        tv_unread_count = rootView.findViewById(R.id.tv_unread_count);
        item_project_permission = rootView.findViewById(R.id.item_project_permission);
        rootView.findViewById(R.id.item_message).setOnClickListener(this);
        rootView.findViewById(R.id.item_account_setting).setOnClickListener(this);
        item_project_permission.setOnClickListener(this);
        rootView.findViewById(R.id.item_help).setOnClickListener(this);
        rootView.findViewById(R.id.item_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.item_about).setOnClickListener(this);
    }

    @Override
    public void initData() {
        localConfig = AppLocalConfigHandler.create(mContext.getApplicationContext(), IAppLocalConfig.class);
        mPresenter = new MessagePresenter(this);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a message or a setting: show the stored values and the count again.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide do not call onResume, so being shown again needs its own refresh.
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        UIUtils.setText(tv_name, localConfig.getRealName(""));
        UIUtils.setText(tv_phone, localConfig.getPhone(""));
        // The role is reread on each refresh, so a role change stored in the meantime shows or
        // hides the permission entry on return.
        int role = localConfig.getRole();
        // 项目权限只对管理人员显示
        item_project_permission.setVisibility(1 == role || 2 == role ? View.VISIBLE : View.GONE);
        // The request goes out on every refresh; the badge changes only when the result comes
        // back.
        getUnreadCount();
    }

    @NetworkCheck
    private void getUnreadCount() {
        mPresenter.requestMessageUnreadCount(new MessageUnreadCountRequestBean());
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_message:
                startActivity(MessageSelfActivity.class);
                break;
            case R.id.item_account_setting:
                startActivity(AccountSettingActivity.class);
                break;
            case R.id.item_project_permission:
                // This entry can be reached only while refresh keeps it visible for roles 1 and 2.
                startActivity(ProjectPermissionActivity.class);
                break;
            case R.id.item_help:
                startActivity(HelpListActivity.class);
                break;
            case R.id.item_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.item_about:
                startActivity(AboutActivity.class);
                break;
        }
    }

    @Override
    public void showMessageUnreadCountResult(MessageUnreadCountResultBean resultData) {
        // A null result counts as 0 unread.
        int count = resultData == null ? 0 : resultData.getCount();
        // Counts above 99 show as 99+: 120 gives 99+, 99 gives 99, and 0 hides the badge.
        tv_unread_count.setText(count > 99 ? "99+" : String.valueOf(count));
        tv_unread_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Required by the message view contract but unused here, because this screen asks only for the
     * unread count.
     */
    @Override
    public void showMessageSelfListResult(MessageSelfListResultBean resultData) {

    }

    @Override
    public void showMessageReadResult(MessageReadResultBean resultData) {

    }

    /**
     * Empty, so no progress shows while the count loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
