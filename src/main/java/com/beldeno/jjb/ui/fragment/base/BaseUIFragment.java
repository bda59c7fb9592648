/*
 * Adds error handling to fragments. showError logs the message, shows it as a long toast, then
 * passes it to checkLogin. When the text signals an expired login, checkLogin calls
 * startActivityAndFinish with the SMS login screen.
 */
package com.beldeno.jjb.ui.fragment.base;

import com.beldeno.jjb.ui.activity.login.LoginSmsActivity;
import com.common.lib_base.base.BaseFragment;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;

/**
 * Fragment界面基类：展示错误信息，登录失效时跳转登录页
 */
public abstract class BaseUIFragment extends BaseFragment {

    /**
     * 展示错误信息
     */
    public void showError(String msg) {
        LogUtils.e(mTag + "showError");
        ToastUtils.showLongToast(msg);//吐司提示
        checkLogin(msg);
    }

    /**
     * 检查是否要重新登录
     */
    public void checkLogin(String msg) {
        // A plain substring test on the server text, so any message mentioning token also leads to
        // the login screen.
        if (msg.contains("token") || msg.contains("重新登录")) {//登录失效
            LogUtils.e(mTag + "checkLogin--LoginSmsActivity");
            startActivityAndFinish(LoginSmsActivity.class);
        }
    }
}
