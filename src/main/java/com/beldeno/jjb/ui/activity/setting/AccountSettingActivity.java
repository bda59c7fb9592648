/*
 * Lists the signed-in user's phone, address and message switch state from local storage, and opens
 * a separate screen for changing the phone, project, address or notices, or for closing the
 * account. It also holds the logout routine that both the logout button here and the account
 * closing screen use to clear the stored user and return to login.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.login.LoginSmsActivity;

/**
 * 账号设置：手机号、项目组与队伍、地址、站内消息开关、注销账号、退出登录
 */
public class AccountSettingActivity extends BaseUIActivity implements View.OnClickListener {
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_switch_message;
    IAppLocalConfig localConfig;

    @Override
    public int setLayout() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        tv_switch_message = findViewById(R.id.tv_switch_message);

        iv_title_left.setOnClickListener(this);
        findViewById(R.id.item_phone).setOnClickListener(this);
        findViewById(R.id.item_project).setOnClickListener(this);
        findViewById(R.id.item_address).setOnClickListener(this);
        findViewById(R.id.item_notice).setOnClickListener(this);
        findViewById(R.id.item_logoff).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        tv_title_center.setText("账号设置");
    }

    @Override
    protected void initData() {
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from one of the steps: show what is stored now.
        UIUtils.setText(tv_phone, localConfig.getPhone(""));
        UIUtils.setText(tv_address, localConfig.getProvince("") + localConfig.getCity("")
                + localConfig.getArea("") + localConfig.getAddress(""));
        // The switch reads as on or off from the stored flag; the address is the four stored parts
        // joined with no separator.
        UIUtils.setText(tv_switch_message, localConfig.isSwitchMessage() ? "开启" : "关闭");
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.item_phone:
                startActivity(AccountPhoneCurrentActivity.class);
                break;
            case R.id.item_project:
                // The project screen gets the stored project as its starting value.
                AccountModifyProjectActivity.startActivity(this, localConfig.getProject(""));
                break;
            case R.id.item_address:
                startActivity(AccountAddressActivity.class);
                break;
            case R.id.item_notice:
                startActivity(AccountNoticeActivity.class);
                break;
            case R.id.item_logoff:
                startActivity(AccountLogoffActivity.class);
                break;
            case R.id.tv_logout:
                // Logging out sends no request here; only local state is cleared.
                logout(this, localConfig);
                break;
        }
    }

    /**
     * 退出登录：清除本地保存的用户，回到登录页（清空之前的页面）
     */
    static void logout(BaseUIActivity activity, IAppLocalConfig localConfig) {
        // Package-private and static so that AccountLogoffActivity in the same package can call
        // it; each profile field listed here is reset to an empty string or 0.
        localConfig.setToken("");
        localConfig.setRealName("");
        localConfig.setUserName("");
        localConfig.setPhone("");
        localConfig.setRole(0);
        localConfig.setSex(0);
        localConfig.setIDCardNum("");
        localConfig.setProject("");
        localConfig.setTeam("");
        localConfig.setProvince("");
        localConfig.setCity("");
        localConfig.setArea("");
        localConfig.setAddress("");
        Intent intent = new Intent(activity, LoginSmsActivity.class);
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and removes every
        // activity below it, so back from login cannot reach any screen of the signed-out user.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
