/*
 * Closes the user's account in two steps. A tap on send asks the presenter to text a code to the
 * phone number held in local storage, and a tap on confirm sends that number together with the
 * typed code. When the presenter reports the account closed, the shared logout in
 * AccountSettingActivity clears the stored user and opens the login screen.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.modify.LogoffAccountResultBean;
import com.beldeno.jjb.bean.account.modify.request.LogoffAccountRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.Constants;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.UserLogoffContract;
import com.beldeno.jjb.mvp.presenter.UserLogoffPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

/**
 * 注销账号：向本机号码发送验证码，填写验证码后注销，回到登录页
 */
public class AccountLogoffActivity extends BaseUIActivity implements View.OnClickListener, UserLogoffContract.View {
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_phone;
    private TextView tv_send;
    private EditText et_code;
    private TextView tv_confirm;
    IAppLocalConfig localConfig;
    UserLogoffPresenter mPresenter;
    /**
     * Phone number read from local storage in initData; both the code request and the close
     * request use it.
     */
    String phone;

    @Override
    public int setLayout() {
        return R.layout.activity_account_logoff;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        tv_phone = findViewById(R.id.tv_phone);
        tv_send = findViewById(R.id.tv_send);
        et_code = findViewById(R.id.et_code);
        tv_confirm = findViewById(R.id.tv_confirm);

        iv_title_left.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_title_center.setText("注销账号");
    }

    @Override
    protected void initData() {
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
        phone = localConfig.getPhone("");
        // The number is shown as stored; an empty stored number shows only the prefix.
        UIUtils.setText(tv_phone, "验证码将发送至" + phone);
        mPresenter = new UserLogoffPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_send:
                // Each tap requests a code; confirm does not depend on this step having run, only
                // on the length of the typed code.
                getLogoffSmsData();
                break;
            case R.id.tv_confirm:
                handleLogoff();
                break;
        }
    }

    @NetworkCheck
    private void getLogoffSmsData() {
        SmsRequestBean bean = new SmsRequestBean();
        bean.setPhone(phone);
        mPresenter.requestLogoffSms(bean);
    }

    private void handleLogoff() {
        String code = UIUtils.getEditText(et_code);
        // Only the length is checked here, against Constants.Length.CODE_LENGTH; whether the code
        // is right is left to the close request.
        if (code.length() != Constants.Length.CODE_LENGTH) {
            ToastUtils.showLongToast(this, "请输入4位验证码");
            return;
        }
        getLogoffAccountData(code);
    }

    @NetworkCheck
    private void getLogoffAccountData(String code) {
        LogoffAccountRequestBean bean = new LogoffAccountRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        mPresenter.requestLogoffAccount(bean);
    }

    @Override
    public void showLogoffSmsResult(SmsResultBean resultData) {
        // Only a toast is shown; the code field is left as it is.
        ToastUtils.showLongToast(this, "短信已发送");
    }

    @Override
    public void showLogoffAccountResult(LogoffAccountResultBean resultData) {
        ToastUtils.showLongToast(this, "账号已注销");
        // Logout finishes this screen and clears the task, so back cannot return to screens of the
        // closed account.
        AccountSettingActivity.logout(this, localConfig);
    }

    /**
     * Empty loading callbacks required by the view contract.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
