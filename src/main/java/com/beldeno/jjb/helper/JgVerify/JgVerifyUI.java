/*
 * Configures the one-tap login authorization page of the JVerification SDK from the app's colors
 * and texts and installs it through JVerificationInterface.setCustomUIWithConfig.
 */
package com.beldeno.jjb.helper.JgVerify;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.beldeno.jjb.R;
import com.beldeno.jjb.common.Constants;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

/**
 * @description :极光一键登录授权页面UI配置，在 loginAuth 之前设置
 */
public class JgVerifyUI {
    private Activity mActivity;

    public JgVerifyUI(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * isDialog: true 弹窗样式，false 全屏样式
     */
    public void setUIConfig(boolean isDialog) {
        // Colors are resolved through the held activity, so that activity must still be usable
        // when this runs.
        int themeColor = ContextCompat.getColor(mActivity, R.color.appThemeColor);
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder()
                .setNavText("一键登录")
                .setNavColor(themeColor)
                .setNavTextColor(ContextCompat.getColor(mActivity, R.color.white))
                .setNumberColor(ContextCompat.getColor(mActivity, R.color.black))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(ContextCompat.getColor(mActivity, R.color.white))
                .setPrivacyState(false)
                .setAppPrivacyOne("《用户服务协议》", Constants.Url.SERVICE_URL);
        // Dialog mode only adds a dialog theme on top of the same builder; otherwise the page uses
        // the builder's full-screen layout.
        if (isDialog) {
            builder.setDialogTheme(300, 400, 0, 0, false);
        }
        JVerificationInterface.setCustomUIWithConfig(builder.build());
    }
}
