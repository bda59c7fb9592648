/*
 * Runs phone-number login in two ways. In the SMS flow the user enters an 11-digit phone and a
 * 4-digit code, and LoginPresenter sends them to the server. In the one-tap flow a phone-state
 * permission request leads to JVerificationInterface, whose token goes to LoginVerifyPresenter.
 * The verify methods copy input into the phone and code fields and return true on failure, so
 * callers stop on true. Three isRequest flags record which request was last started, so that the
 * shared showError can choose its handling. Both success paths store the session data in local
 * config and then switch to MainActivity.
 */
package com.beldeno.jjb.ui.activity.login;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.common.lib_base.view.ClearEditText;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.login.LoginVerifyJgResultBean;
import com.beldeno.jjb.bean.login.request.LoginRequestBean;
import com.beldeno.jjb.bean.login.request.LoginVerifyJgRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.helper.JgVerify.JgVerifyUI;
import com.beldeno.jjb.mvp.contract.LoginContract;
import com.beldeno.jjb.mvp.contract.LoginVerifyContract;
import com.beldeno.jjb.mvp.presenter.LoginPresenter;
import com.beldeno.jjb.mvp.presenter.LoginVerifyPresenter;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.view.dialog.MessageDialog;

import java.util.List;

/**
 * Serves as the view for both LoginContract and LoginVerifyContract, so the two presenters deliver
 * results to the show methods below, and both deliver failures to the one showError.
 */
public class LoginSmsActivity extends BaseUIActivity implements View.OnClickListener, LoginContract.View, LoginVerifyContract.View {

    private ImageView iv_phone, iv_pwd, iv_phone_clear;
    private TextView tv_phone_notice, tv_verification_code_notice;
    private TextView tv_account_register;
    private TextView tv_login_verify;
    private ClearEditText et_phone;
    private EditText et_verification_code;
    private TextView tv_send;
    ImageView iv_cb;
    private TextView tv_service, tv_privacy;
    private AppCompatCheckBox cb;
    private TextView tv_login;
    LoginPresenter mPresenter;
    LoginVerifyPresenter mLoginVerifyPresenter;
    /**
     * Filled only by verifyPhone and verifySmsCode. The text watchers use local variables of the
     * same names, so a request sends whatever the most recent verify call stored.
     */
    String phone;
    String code;
    boolean isCbSelect;
    IAppLocalConfig localConfig;
    /**
     * Each flag is set just before its presenter request and is cleared only in showError.
     * showError tests them in the order SMS, login, one-tap and handles only the first flag that
     * is set.
     */
    boolean isRequestSms;
    boolean isRequestLogin;
    boolean isRequestJG;

    @Override
    public int setLayout() {
        return R.layout.activity_login_sms;
    }

    /**
     * Registers this activity as the click listener for the send, login, checkbox, agreement-link,
     * one-tap and register views, so every tap reaches onClick and is told apart there by view id.
     */
    @Override
    protected void initView() {
        iv_phone = findViewById(R.id.iv_phone);
        et_phone = findViewById(R.id.et_phone);
        iv_phone_clear = findViewById(R.id.iv_phone_clear);
        tv_phone_notice = findViewById(R.id.tv_phone_notice);

        iv_pwd = findViewById(R.id.iv_pwd);
        et_verification_code = findViewById(R.id.et_verification_code);
        tv_send = findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);
        tv_verification_code_notice = findViewById(R.id.tv_verification_code_notice);

        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this);

        cb = findViewById(R.id.cb);
        cb.setOnClickListener(this);
        cb.setFocusable(true);
        tv_service = findViewById(R.id.tv_service);
        tv_privacy = findViewById(R.id.tv_privacy);
        iv_cb = findViewById(R.id.iv_cb);
        iv_cb.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);

        tv_login_verify = findViewById(R.id.tv_login_verify);
        tv_login_verify.setOnClickListener(this);
        tv_account_register = findViewById(R.id.tv_account_register);
        tv_account_register.setOnClickListener(this);

        // Sets the hint text for both inputs at size 18.
        UIUtils.setEditTextHint(et_phone, "请输入您的手机号", 18);
        UIUtils.setEditTextHint(et_verification_code, "请输入验证码", 18);
    }

    /**
     * Creates both presenters with this activity as their view, plus the local config store. The
     * request methods and the success handlers all read these fields.
     */
    @Override
    protected void initData() {
        mPresenter = new LoginPresenter(this);
        mLoginVerifyPresenter = new LoginVerifyPresenter(this);
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);

    }

    @Override
    protected void initListener() {
        // Only changes the visibility of the phone notice; it never blocks a request. For example,
        // "1380013800" (10 characters) shows the notice, and typing one more digit hides it. Only
        // the length is checked, not whether the characters are digits.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e(mTag + "beforeTextChanged--输入前" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e(mTag + "onTextChanged--输入中" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e(mTag + "afterTextChanged--输入后" + s.toString());
                String phone = s.toString();
                if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    if (!TextUtils.isEmpty(phone) || phone.length() == 11) {
                        tv_phone_notice.setVisibility(View.GONE);
                    }
                } else {
                    tv_phone_notice.setVisibility(View.VISIBLE);
                }

            }
        });
        // Works like the phone watcher but with a length of 4. "123" shows the code notice and
        // "1234" hides it.
        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e(mTag + "beforeTextChanged--输入前" + s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e(mTag + "onTextChanged--输入中" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e(mTag + "afterTextChanged--输入后" + s.toString());
                String code = s.toString();
                if (!TextUtils.isEmpty(code) && code.length() == 4) {
                    if (!TextUtils.isEmpty(code) || code.length() == 4) {
                        tv_verification_code_notice.setVisibility(View.GONE);
                    }
                } else {
                    tv_verification_code_notice.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * The annotation lists cb as an exception, so taps on the checkbox are not filtered the way
     * other repeated clicks are.
     */
    @NoDoubleClick(except = {R.id.cb})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                LogUtils.e(mTag + "tv_login");
                handleLogin();
                break;
            case R.id.tv_account_register:
                startActivity(RegisterSmsActivity.class);
                break;
            case R.id.tv_send:
                // The phone and the agreement are checked before anything else. The first H_TIME
                // message is then sent at once, so the button shows 59 and is disabled before the
                // SMS request is even built.
                if (verifyPhone()) {
                    return;
                }
                if (verifyCb()) {
                    return;
                }
                mHandler.sendEmptyMessage(H_TIME);
                getSmsData();
                break;
            case R.id.tv_privacy:
                LogUtils.e(mTag + "tv_privacy:");
                WebViewCommonActivity.startActivity(mContext, "详情", "http://203.0.113.10/yqfk-safe/");
                break;
            case R.id.tv_service:
                LogUtils.e(mTag + "tv_service:");
                WebViewCommonActivity.startActivity(mContext, "详情", "http://203.0.113.10/yqfk-user/");
                break;
            // The one-tap path always goes through the permission request first; the SDK is
            // started only from inside the permission callback.
            case R.id.tv_login_verify:
                checkSelfPermission();
                break;
            case R.id.cb:
                LogUtils.e(mTag + "cb:" + cb.isChecked());
                break;
        }

    }

    /**
     * Requests READ_PHONE_STATE and READ_PHONE_NUMBERS. A full grant and a partial grant both go
     * on to intiJPVer, so the one-tap flow is tried whenever at least one permission is granted. A
     * permanent denial opens the permission settings screen through XXPermissions. Any other
     * denial only shows a toast.
     */
    private void checkSelfPermission() {
        XXPermissions.with(this)
                .permission(Permission.READ_PHONE_STATE)
                .permission(Permission.READ_PHONE_NUMBERS)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            LogUtils.e("获取读取手机号码权限成功");
                            intiJPVer();
                        } else {
                            LogUtils.e(mTag + "获取部分权限成功，但部分权限未正常授予");
                            intiJPVer();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showLongToast("手动授予权限");
                            XXPermissions.startPermissionActivity(LoginSmsActivity.this, permissions);
                        } else {
                            ToastUtils.showLongToast("获取权限失败");
                        }
                    }
                });

    }

    /**
     * Enables SDK debug mode and initialises the SDK. jgVerify is called from the init callback
     * whatever code it reports, so the auth page is always requested after init answers and never
     * before.
     */
    private void intiJPVer() {

        JVerificationInterface.setDebugMode(true);
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                LogUtils.e("[init] code = " + code + " result = " + result);
                jgVerify();
            }
        });


    }

    private void jgVerify() {
        //设置一键登录授权页面UI
        new JgVerifyUI(this).setUIConfig(false);
        // The UI config is applied first, so the auth page opens with it. A success result sets
        // isRequestJG and hands the token to mLoginVerifyPresenter. The outcome then arrives in
        // showLoginVerify or in showError.
        JVerificationInterface.loginAuth(LoginSmsActivity.this, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                // 6000 is the code treated as success. content is then the login token, which the
                // server exchanges for a session, so it is not logged. 6001 gets a SIM toast. Any
                // other code is only logged.
                LogUtils.e("[" + code + "]message=" + (6000 == code ? "" : content) + ", operator=" + operator);
                if (6000 == code) {
                    LoginVerifyJgRequestBean bean = new LoginVerifyJgRequestBean();
                    bean.setLoginToken(content);
                    isRequestJG = true;
                    mLoginVerifyPresenter.requestLoginVerify(bean);
                } else if (6001 == code) {
                    ToastUtils.showLongToast("未插入SIM卡");
                }

            }
        }, new AuthPageEventListener() {
            // Auth page events are only logged; none of them changes state here.
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtils.e("[onEvent]. [" + cmd + "]message=" + msg);

            }
        });

    }

    /**
     * Runs verifyPhone again, so the phone sent is the text in the field at this moment. Setting
     * isRequestSms sends a failure of this request to the SMS branch of showError.
     */
    @NetworkCheck
    private void getSmsData() {
        SmsRequestBean bean = new SmsRequestBean();
        if (verifyPhone()) {
            return;
        }
        bean.setPhone(phone);
        isRequestSms = true;
        mPresenter.requestLoginSms(bean);

    }

    /**
     * Does no checks of its own. It relies on handleLogin having just run verifyPhone and
     * verifySmsCode, which fill phone and code.
     */
    @NetworkCheck
    private void getLoginData() {
        LogUtils.e(mTag + "--getLoginData");
        LoginRequestBean bean = new LoginRequestBean();
        bean.setPhone(phone);
        bean.setCode(code);
        isRequestLogin = true;
        mPresenter.requestLoginPhoneSms(bean);
    }

    /**
     * Checks run in this order: agreement, then phone, then code. Each check shows its own toast
     * and the method stops at the first failure, so the user sees one message at a time. The
     * keyboard is hidden only after all three checks pass.
     */
    private void handleLogin() {
        if (verifyCb()) {
            return;
        }
        if (verifyPhone()) {
            return;
        }
        if (verifySmsCode()) {
            return;
        }
        //隐藏虚拟键盘
        UIUtils.hideSoftKeyboard(mActivity);
        getLoginData();
    }

    /**
     * The return value is true when the input is invalid. Only emptiness and a length of 11 are
     * tested. As a side effect the field value is stored in phone even when it fails the check.
     */
    private boolean verifyPhone() {
        phone = UIUtils.getEditText(et_phone);
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showLongToast(mContext, "请输入11位手机号");
            return true;
        }
        return false;

    }

    /**
     * Follows the same inverted pattern as verifyPhone, with a required length of 4, and stores
     * the text in code.
     */
    private boolean verifySmsCode() {
        code = UIUtils.getEditText(et_verification_code);
        if (TextUtils.isEmpty(code) || code.length() != 4) {
            ToastUtils.showLongToast(mContext, "请输入4位验证码");
            return true;
        }
        return false;
    }

    /**
     * Returns true, after showing a toast, when the agreement box is not checked.
     */
    private boolean verifyCb() {
        if (!cb.isChecked()) {
            ToastUtils.showLongToast("请勾选同意");
            return true;
        }
        return false;
    }

    private static final int H_TIME = 1001;
    /**
     * Each instance of this activity has its own countdown. It goes back to 60 when a countdown
     * reaches zero.
     */
    private int TIME = 60;
    /**
     * Each tick lowers TIME before it is shown, so the button shows 59 down to 1 while disabled,
     * with one message per second. On the tick that reaches 0 the button is enabled again, its
     * text and colour are reset, and TIME goes back to 60, ready for the next countdown.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == H_TIME) {
                TIME--;
                tv_send.setText(TIME + "S可重发");
                tv_send.setTextColor(getResources().getColor(R.color.login_text_hint));
                if (TIME > 0) {
                    tv_send.setEnabled(false);
                    mHandler.sendEmptyMessageDelayed(H_TIME, 1000);
                } else {
                    tv_send.setEnabled(true);
                    tv_send.setText("验证码");
                    tv_send.setTextColor(getResources().getColor(R.color.text_yzm));
                    TIME = 60;
                }
            }
            return false;
        }
    });

    /**
     * Removing the pending messages stops any countdown tick from running after destruction and
     * touching tv_send.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    /**
     * checkLogin gets the message first. An SMS failure whose message is "该用户不存在" (the user does
     * not exist) also opens the register dialog. Only the first flag that is set is handled and
     * cleared.
     */
    @Override
    public void showError(String msg) {
        checkLogin(msg);
        if (isRequestSms) {
            ToastUtils.showLongToast(msg);
            if ("该用户不存在".equals(msg)) {
                showDialog();
            }
            isRequestSms = false;
        } else if (isRequestLogin) {
            ToastUtils.showLongToast(this, msg);
            isRequestLogin = false;
        } else if (isRequestJG) {
            ToastUtils.showLongToast(msg);
            isRequestJG = false;
        }
    }

    /**
     * Tapping the right button opens RegisterSmsActivity, the same screen the register link opens.
     */
    private void showDialog() {
        new MessageDialog.Builder(mContext)
                .setHaveTitle(false)
                .setMessage("该手机号未注册，是否去注册")
                .setRightButton("去注册")
                .setOnClickLisener(new MessageDialog.onDialogClickListener() {
                    @Override
                    public void onRightClick(Dialog dialog) {
                        super.onRightClick(dialog);
                        startActivity(RegisterSmsActivity.class);
                    }

                }).build().show();
    }

    /**
     * Only confirms that the code was sent. The countdown is already running, because onClick
     * started it before this request was made.
     */
    @Override
    public void showLoginSmsData(SmsResultBean resultData) {
        ToastUtils.showLongToast(this, "验证码已发送");
    }

    /**
     * Stores the token, real name, phone and role, then replaces this screen with MainActivity.
     * The token value itself is not written to the log.
     */
    @Override
    public void showLoginPhoneSmsData(LoginResultBean resultData) {

        ToastUtils.showLongToast(this, "登录成功");
        String token = resultData.getToken();
        LogUtils.e("showLoginPhoneSmsData---token received");
        localConfig.setToken(token);
        localConfig.setRealName(resultData.getRealName());
        LogUtils.e(mTag + "--setRealName:" + resultData.getRealName());
        localConfig.setPhone(resultData.getPhone());
        localConfig.setRole(resultData.getRole());
        startActivityAndFinish(MainActivity.class);

    }

    /**
     * checkResultData receives the result first. After that the same four values as in the SMS
     * path are stored, and the screen switches to MainActivity.
     */
    @Override
    public void showLoginVerify(LoginVerifyJgResultBean resultData) {
        checkResultData(resultData);
        ToastUtils.showLongToast("登录成功");
        localConfig.setToken(resultData.getToken());
        localConfig.setRealName(resultData.getRealName());
        localConfig.setPhone(resultData.getPhone());
        localConfig.setRole(resultData.getRole());
        startActivityAndFinish(MainActivity.class);
    }
}
