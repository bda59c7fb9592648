/*
 * Shows the activity_pwd_setting layout with no views bound, no data loaded and no listeners
 * attached.
 */
package com.beldeno.jjb.ui.activity.login;

import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

public class PwdSettingActivity extends BaseUIActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_pwd_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
