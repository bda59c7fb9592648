/*
 * Displays a confirmation screen whose layout comes from setLayout, then wires the title-bar back
 * button and the jump link in initView. Both clicks route through one onClick switch, which either
 * closes this screen or opens the account settings screen.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

/**
 * 修改手机号码成功
 **/

public class AccountPhoneModifiSuccessActivity extends BaseUIActivity implements View.OnClickListener {


    private ImageButton iv_title_left;
    private TextView tv_title_center, tv_jump;

    @Override
    public int setLayout() {
        return R.layout.activity_account_phone_modifi_success;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_center = findViewById(R.id.tv_title_center);
        tv_jump = findViewById(R.id.tv_jump);
        tv_jump.setOnClickListener(this);

        // Clears any title text the layout may define.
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
    public void onClick(View v) {
        // Any other view id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.iv_title_left:
                // The back button only closes this screen.
                finish();
                break;
            case R.id.tv_jump:
                startActivityAndFinish(AccountSettingActivity.class);
                break;
        }
    }


}
