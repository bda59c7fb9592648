/*
 * Confirms that the project group was changed. The back button closes the screen, and the jump
 * button passes AccountSettingActivity to the base class's startActivityAndFinish. No data is read
 * or sent.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

public class AccountModifyProjectSuccessActivity extends BaseUIActivity implements View.OnClickListener {


    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_jump;
    @Override
    public int setLayout() {
        return R.layout.activity_account_project_modifi_success;
    }

    @Override
    protected void initView() {

        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        tv_jump = (TextView) findViewById(R.id.tv_jump);


        iv_title_left.setOnClickListener(this);
        tv_jump.setOnClickListener(this);
        // Clears the title, so the header shows no text on this screen.
        tv_title_center.setText("");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @NoDoubleClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:// 返回
                finish();
                break;
            case R.id.tv_jump:// 下一步
                // Hands navigation to the base class rather than calling finish directly, unlike
                // the back button.
                startActivityAndFinish(AccountSettingActivity.class);
                break;
        }
    }
}
