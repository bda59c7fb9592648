/*
 * Runs the first step of phone registration: the user enters an 11-digit phone number, requests an
 * SMS code, types the 4-digit code and moves on. Watchers on both fields toggle their notice views
 * while typing, and the send and next clicks re-validate and show toasts. Send starts a 60-second
 * countdown on mHandler and calls getSmsData; next calls getPhoneSmsData. onClick and both request
 * methods reach their bodies only through AspectJ around advice and closures. The phone and code
 * fields are filled by verifyPhone and verifySmsCode and read by the request bodies, and
 * RegisterPresenter answers through showRegisterSmsData and showRegisterPhoneSmsData.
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

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.common.lib_base.view.ClearEditText;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.register.RegisterRequestBean;
import com.beldeno.jjb.bean.register.RegisterResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.RegisterContract;
import com.beldeno.jjb.mvp.presenter.RegisterPresenter;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.view.dialog.MessageDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class RegisterSmsActivity extends BaseUIActivity implements View.OnClickListener, RegisterContract.View {
    private ImageView iv_phone;
    private ClearEditText et_phone;
    private ImageView iv_phone_clear;
    private TextView tv_phone_notice;
    private ImageView iv_pwd;
    private EditText et_verification_code;
    private TextView tv_send;
    private TextView tv_verification_code_notice;
    private TextView tv_next;
    private AppCompatCheckBox cb;
    private TextView tv_user_agreement;
    /**
     * Message code for a countdown tick; the send click posts the first one and handleMessage
     * posts the rest.
     */
    private static final int H_TIME = 1001;
    /**
     * Written by verifyPhone; both request bodies read it, and showRegisterPhoneSmsData saves it
     * to localConfig.
     */
    String phone;
    /**
     * Written by verifySmsCode and sent in the registration request.
     */
    String code;

    @Override
    public int setLayout() {
        return R.layout.activity_register_sms;
    }

    @Override
    protected void initView() {
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        et_phone = (ClearEditText) findViewById(R.id.et_phone);
        iv_phone_clear = (ImageView) findViewById(R.id.iv_phone_clear);
        tv_phone_notice = (TextView) findViewById(R.id.tv_phone_notice);
        iv_pwd = (ImageView) findViewById(R.id.iv_pwd);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        tv_send = (TextView) findViewById(R.id.tv_send);
        // tv_send, tv_next, cb and tv_user_agreement all route their clicks to onClick, which
        // dispatches on the view id.
        tv_send.setOnClickListener(this);
        tv_verification_code_notice = (TextView) findViewById(R.id.tv_verification_code_notice);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
        cb = (AppCompatCheckBox) findViewById(R.id.cb);
        cb.setOnClickListener(this);
        tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);
        tv_user_agreement.setOnClickListener(this);

        UIUtils.setEditTextHint(et_phone, "请输入您的手机号", 18);
        UIUtils.setEditTextHint(et_verification_code, "请输入验证码", 18);
    }

    RegisterPresenter mPresenter;
    IAppLocalConfig localConfig;

    @Override
    protected void initData() {
        mPresenter = new RegisterPresenter(this);
        // localConfig is used only after registration succeeds, to store the phone.
        localConfig = AppLocalConfigHandler.create(getApplicationContext(), IAppLocalConfig.class);
    }

    @Override
    protected void initListener() {
        //et_phone输入监听
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.e("beforeTextChanged: 输入前" + charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.e("beforeTextChanged: 输入中" + charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.e("beforeTextChanged: 输入后" + editable.toString());
                // This local shadows the phone field, so typing never updates the field; only
                // verifyPhone does.
                String  phone = editable.toString();
                // Only the length is checked: 10 digits shows the notice and 11 hides it, and any
                // 11 characters count.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    tv_phone_notice.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                    tv_phone_notice.setVisibility(View.GONE);
                }
            }
        });

        //et_verification_code监听
        et_verification_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.e("beforeTextChanged: 输入前" + charSequence.length());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                LogUtils.e("beforeTextChanged: 输入中" + charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.e("beforeTextChanged: 输入后" + editable.length());
                String verification_code = editable.toString();
                // Same rule with length 4 for the code: '123' shows the notice and '1234' hides
                // it.
                if (TextUtils.isEmpty(verification_code) || verification_code.length() != 4) {
                    tv_verification_code_notice.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(verification_code) && verification_code.length() == 4) {
                    tv_verification_code_notice.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Static join-point descriptions for the three advised methods, built once in the static block
     * before any instance exists.
     */
    private static JoinPoint.StaticPart onClickTjp;
    private static JoinPoint.StaticPart getSmsDataTjp;
    private static JoinPoint.StaticPart getPhoneSmsDataTjp;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RegisterSmsActivity.java", RegisterSmsActivity.class);
        onClickTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.RegisterSmsActivity", "android.view.View", "view", "", "void"), 182);
        getSmsDataTjp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getSmsData", "com.beldeno.jjb.ui.activity.login.RegisterSmsActivity", "", "", "", "void"), 216);
        getPhoneSmsDataTjp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getPhoneSmsData", "com.beldeno.jjb.ui.activity.login.RegisterSmsActivity", "", "", "", "void"), 228);

    }

    static final void onClick_aroundBody0(RegisterSmsActivity registerSmsActivity, View view, JoinPoint joinPoint) {

        switch (view.getId()) {
            //复选框
            case R.id.cb:
                // The checkbox click only logs its state; the send and next paths read the
                // checkbox through verifyCb.
                LogUtils.e(registerSmsActivity.mTag + "cb:" + registerSmsActivity.cb.isChecked());
                break;
            case R.id.tv_next:
                registerSmsActivity.handleRegister();
                break;
            case R.id.tv_send:
                // Phone and agreement are checked before the countdown starts, so a rejected tap
                // leaves the send button enabled and shows one toast.
                if (registerSmsActivity.verifyPhone()) {
                    return;
                }
                if (registerSmsActivity.verifyCb()) {
                    return;
                }
                // Disabling the button and posting one immediate tick starts the countdown;
                // handleMessage then reschedules itself once a second.
                registerSmsActivity.tv_send.setEnabled(false);
                registerSmsActivity.mHandler.sendEmptyMessage(H_TIME);

                // The countdown is already running by the time the request is attempted, whatever
                // the network advice does with it.
                registerSmsActivity.getSmsData();
                break;
            case R.id.tv_user_agreement:
                // Opens the user agreement in WebViewCommonActivity with a fixed title.
                WebViewCommonActivity.startActivity(registerSmsActivity.mContext, "详情", "http://203.0.113.10/yqfk-user/");
                break;
        }

    }

    @NoDoubleClick
    @Override
    public void onClick(View view) {
        try {
            // Packs the activity, view and join point in that order.
            // OnClickClosure reads them back by these positions.
            JoinPoint joinPoint = Factory.makeJP(onClickTjp, this, this, view);
            NoDoubleClickAspect aspectOf = NoDoubleClickAspect.aspectOf();
            Object[] argsObject = new Object[]{this, view, joinPoint};
            aspectOf.aroundJoinPoint(new OnClickClosure(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @NetworkCheck
    private void getSmsData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getSmsDataTjp, this, this);
            NetworkCheckAspect aspectOf = NetworkCheckAspect.aspectOf();
            Object[] argsObject = new Object[]{this, joinPoint};

            // The body runs only if the advice proceeds through GetSmsDataClosure; a throwable is
            // rethrown without being wrapped.
            aspectOf.aProceedingJoinPoint(new GetSmsDataClosure(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void getSmsData_aroundBody2(RegisterSmsActivity registerSmsActivity, JoinPoint joinPoint) {

        SmsRequestBean smsRequestBean = new SmsRequestBean();
        // verifyPhone runs again here so the phone field is refreshed before it is sent; on
        // failure the bean built above is dropped.
        if (registerSmsActivity.verifyPhone()) return;
        smsRequestBean.setPhone(registerSmsActivity.phone);
        registerSmsActivity.mPresenter.requestRegisterSms(smsRequestBean);
    }

    @NetworkCheck
    private void getPhoneSmsData() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getPhoneSmsDataTjp, this, this);
            NetworkCheckAspect aspectOf = NetworkCheckAspect.aspectOf();
            Object[] argsObject = new Object[]{this, joinPoint};

            // Same pattern as getSmsData: the registration body runs only if the network advice
            // proceeds through GetPhoneSmsDataClosure.
            aspectOf.aProceedingJoinPoint(new GetPhoneSmsDataClosure(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void getPhoneSmsData_aroundBody4(RegisterSmsActivity registerSmsActivity, JoinPoint joinPoint) {

        // Uses phone and code as last set by verifyPhone and verifySmsCode; handleRegister runs
        // both just before calling this.
        RegisterRequestBean registerRequestBean = new RegisterRequestBean();
        registerRequestBean.setCode(registerSmsActivity.code);
        registerRequestBean.setPhone(registerSmsActivity.phone);
        registerSmsActivity.mPresenter.requestRegisterPhoneSms(registerRequestBean);
    }


    //下一步
    private void handleRegister() {
        // Checks run in this order and stop at the first failure, so at most one toast shows:
        // agreement, then phone, then code.
        if (verifyCb()) return;
        if (verifyPhone()) return;
        if (verifySmsCode()) return;
        UIUtils.hideSoftKeyboard(mActivity);
        getPhoneSmsData();

    }

    //验证手机号
    private boolean verifyPhone() {
        // Returns true when the input is invalid, so callers return early on true; the field is
        // overwritten even when the check fails.
        phone = UIUtils.getEditText(et_phone);
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {

            ToastUtils.showLongToast(mContext, "请输入11位手机号");
            return true;
        }
        return false;
    }

    //验证验证码
    private boolean verifySmsCode() {
        // Same convention as verifyPhone: true means invalid, and code is stored before the length
        // is checked.
        code = UIUtils.getEditText(et_verification_code);
        if (TextUtils.isEmpty(code) || code.length() != 4) {

            ToastUtils.showLongToast(mContext, "请输入4位验证码");
            return true;
        }
        return false;
    }

    //复选框勾选
    private boolean verifyCb() {
        // True when unchecked, matching the other verify methods so callers return on true.
        if (!cb.isChecked()) {
            ToastUtils.showLongToast("请勾选同意");
            return true;
        }
        return false;
    }

    //验证码倒计时
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Each tick decrements before display, so from 60 the first tick shows 59S. The 60th
            // tick reaches 0, re-enables the button and resets TIME to 60, about 59 seconds after
            // the first immediate tick.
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

            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    /**
     * The countdown value of this instance; a new screen starts again from 60.
     */
    private int TIME = 60;

    private void showDialog() {
        // Builds an untitled message dialog asking whether to log in with an already-registered
        // number; the right-button handler only calls the listener's default.
        new MessageDialog.Builder(mContext)
                //标题可以不用填写
                .setHaveTitle(false).setMessage("该手机号已注册，是否直接登录")
                .setOnClickLisener(new MessageDialog.onDialogClickListener() {

                    @Override
                    public void onRightClick(Dialog dialog) {

                        super.onRightClick(dialog);

                    }
                }).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops delayed ticks from touching views after the screen is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    //请求验证码成功
    @Override
    public void showRegisterSmsData(SmsResultBean resultData) {
        ToastUtils.showLongToast(this, "验证码已发送");

    }

    //验证码注册成功
    @Override
    public void showRegisterPhoneSmsData(RegisterResultBean resultData) {


        // Saves the phone last validated by verifyPhone before moving to the account-info screen.
        localConfig.setPhone(phone);
        ToastUtils.showLongToast(this, "请填写信息");
        startActivity(AccountInfoFillActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * run ignores its own argument and uses the state captured at construction.
     */
    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] objArr) {
            RegisterSmsActivity.onClick_aroundBody0((RegisterSmsActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }

    /**
     * Calls the SMS request body with the activity and join point stored at state positions 0 and
     * 1.
     */
    public static class GetSmsDataClosure extends AroundClosure {
        public GetSmsDataClosure(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] objArr) {
            RegisterSmsActivity.getSmsData_aroundBody2((RegisterSmsActivity) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }

    /**
     * Calls the registration body with the activity and join point stored at state positions 0 and
     * 1.
     */
    public static class GetPhoneSmsDataClosure extends AroundClosure {
        public GetPhoneSmsDataClosure(Object[] objArr) {
            super(objArr);
        }

        @Override
        public Object run(Object[] objArr) {
            RegisterSmsActivity.getPhoneSmsData_aroundBody4((RegisterSmsActivity) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
    }
}
