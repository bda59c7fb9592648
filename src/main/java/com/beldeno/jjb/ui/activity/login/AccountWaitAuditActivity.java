/*
 * Shows the waiting-for-review screen after a registration is submitted. The back button closes
 * it, and the login link opens LoginSmsActivity through startActivityAndFinish.
 */
package com.beldeno.jjb.ui.activity.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

/**
 *  -------------------------------------------------
 *  账号注册后等待审核界面
 *  -------------------------------------------------
 */
public class AccountWaitAuditActivity extends BaseUIActivity implements View.OnClickListener {

    private ImageButton iv_title_left;
    private TextView tv_title_center, tv_login_jump;
    private Toolbar tb_center;

    @Override
    public int setLayout() {
        return R.layout.activity_account_wait_audit;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        // tb_center registers this listener, but onClick has no case for it, so taps on the
        // toolbar do nothing.
        tb_center.setOnClickListener(this);
        tv_login_jump = findViewById(R.id.tv_login_jump);
        tv_login_jump.setOnClickListener(this);

        tv_title_center.setText("");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @NoDoubleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();

                break;
            case R.id.tv_login_jump://跳转登录页面
                // Used instead of startActivity plus finish, so this screen is not left behind the
                // SMS login screen.
                startActivityAndFinish(LoginSmsActivity.class);

                break;
            default:
                break;
        }
    }
}
