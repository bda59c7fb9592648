/*
 * Abstract base for screens: it forwards BaseActivity's four setup hooks to subclasses. When
 * destroyed it clears the shared Handler and dismisses the optional popup. It turns error messages
 * into a long toast, plus a switch to the SMS login screen when the text signals an expired login.
 */
package com.beldeno.jjb.ui.activity.base;

import android.os.Handler;
import android.widget.PopupWindow;

import com.common.lib_base.base.BaseActivity;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.beldeno.jjb.ui.activity.login.LoginSmsActivity;

/**
 * 界面基类：展示错误信息，登录失效时跳转登录页
 */
public abstract class BaseUIActivity extends BaseActivity {
    public PopupWindow popupWindow;
    public Handler mHandler= new Handler();

    @Override
    protected abstract void initData();
    @Override
    protected abstract void initView();
    @Override
    protected abstract void initListener();
    @Override
    public abstract int setLayout();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token drops every pending callback and message, so none runs after
            // destruction. The field is then nulled, so subclasses must not post to it afterwards.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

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
    public void checkLogin(String msg){
        // This is a plain substring test on a non-null message, so any message containing "token"
        // anywhere triggers the login switch.
        if (msg.contains("token")||msg.contains("重新登录")){//登录失效
            LogUtils.e(mTag + "checkLogin--LoginSmsActivity");
            startActivityAndFinish(LoginSmsActivity.class);
        }
    }

}
