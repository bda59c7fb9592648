/*
 * Gives the base activity only the password-login layout; its view, data and listener setup hooks
 * are all empty.
 */
package com.beldeno.jjb.ui.activity.login;

import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

public class LoginPwdActivity extends BaseUIActivity {


    @Override
    public int setLayout() {
        return R.layout.activity_login_pwd;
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
