/*
 * Settings screen with a single switch that turns in-app messages on or off and stores the choice
 * in local config. initData loads the stored flag into isSwitchMessag. initListener reads that
 * field, so it must run after initData; it sets the switch and label to match, then attaches the
 * listener. The listener updates the label and writes each change back to local config. The back
 * button closes the screen.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.kyleduo.switchbutton.SwitchButton;

public class AccountNoticeActivity extends BaseUIActivity implements View.OnClickListener {
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_num;
    private TextView tv_msg_tilte;
    private TextView tv_msg_content;
    TextView tv_switch_message;
    SwitchButton switch_message;
    /**
     * Copy of the stored switch state, read once in initData and used only to set the switch's
     * starting state.
     */
    boolean isSwitchMessag;
    IAppLocalConfig localConfig;

    @Override
    public int setLayout() {
        return R.layout.activity_account_notice;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        tb_center.setOnClickListener(this);
        tv_num = findViewById(R.id.tv_num);
        tv_num.setOnClickListener(this);
        tv_msg_tilte = findViewById(R.id.tv_msg_tilte);
        tv_msg_tilte.setOnClickListener(this);
        tv_msg_content = findViewById(R.id.tv_msg_content);
        tv_msg_content.setOnClickListener(this);
        tv_switch_message = findViewById(R.id.tv_switch_message);
        switch_message = findViewById(R.id.switch_message);

        tv_title_center.setText("站内消息");
    }

    @Override
    protected void initData() {
        localConfig = AppLocalConfigHandler.create(mContext.getApplicationContext(), IAppLocalConfig.class);

        isSwitchMessag = localConfig.isSwitchMessage();
        LogUtils.e(mTag + "initData--isSwitchMessag:" + isSwitchMessag);
    }

    @Override
    protected void initListener() {

        // The stored state is applied before the listener is attached, so setting the starting
        // value does not write it back or log it as a user change.
        if (isSwitchMessag) {
            switch_message.setChecked(true);
            tv_switch_message.setText("开启");
        } else {
            switch_message.setChecked(false);
            tv_switch_message.setText("关闭");
        }

        switch_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//开启
                    tv_switch_message.setText("开启");
                } else {
                    tv_switch_message.setText("关闭");
                }
                LogUtils.e(mTag + "setOnCheckedChange---isChecked:" + isChecked);
                // Each toggle is saved at once; the screen has no separate save step.
                localConfig.setSwitchMessage(isChecked);

            }
        });

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        // Only the back button has a case; taps on the other views given this listener fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
        }
    }
}
