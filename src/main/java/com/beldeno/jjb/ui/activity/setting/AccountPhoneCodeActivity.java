/*
 * Screen for entering the SMS code sent to a phone number taken from the launching intent, then
 * submitting number and code to change the account's phone. startActivity stores the number under
 * the PHONE key, and getIntentData reads it back into the phone field, which both request bodies
 * later read. Completing the code input, tapping resend, and any click each go through a small
 * wrapper that builds a join point and hands a closure to an aspect. The real work sits in the
 * static body methods those closures call, and the presenter answers through the contract's show
 * methods.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.modify.ModifyPhoneResultBean;
import com.beldeno.jjb.bean.account.modify.request.ModifyPhoneRequestBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.mvp.contract.UserModifyPhoneContract;
import com.beldeno.jjb.mvp.presenter.UserModifyPhonePresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.view.PasswordInputView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountPhoneCodeActivity extends BaseUIActivity implements View.OnClickListener, UserModifyPhoneContract.View {
    /**
     * Extra key shared by startActivity, which writes the number, and getIntentData, which reads
     * it back.
     */
    private static final String PHONE = "Phone";
    // Join point descriptions used by the woven aspect calls
    private static JoinPoint.StaticPart MODIFY_PHONE_DATA_PART = null;
    private static JoinPoint.StaticPart ON_CLICK_PART = null;
    private static JoinPoint.StaticPart NEW_PHONE_SMS_PART = null;
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private TextView tv_phone;
    private TextView tv_regain;
    private PasswordInputView pwv;
    String code;
    /**
     * Set from the intent in getIntentData. Both request bodies read it, and it is passed on again
     * when the screen is reopened after a resend.
     */
    String phone;
    UserModifyPhonePresenter mPresenter;

    static {
        initJoinPoints();
    }

    /**
     * Runs from the static initializer, so all three static parts exist before any instance method
     * builds a join point from them. Each one describes a single wrapped method by its name,
     * declaring class and parameter.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AccountPhoneCodeActivity.java", AccountPhoneCodeActivity.class);
        MODIFY_PHONE_DATA_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getModifyPhoneData",
                "com.beldeno.jjb.ui.activity.setting.AccountPhoneCodeActivity", "java.lang.String", "code", "", "void"),
                112);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.setting.AccountPhoneCodeActivity",
                "android.view.View", "v", "", "void"), 123);
        NEW_PHONE_SMS_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getNewPhoneSmsData",
                "com.beldeno.jjb.ui.activity.setting.AccountPhoneCodeActivity", "", "", "", "void"), 146);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_account_phone_code;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_regain = (TextView) findViewById(R.id.tv_regain);
        pwv = (PasswordInputView) findViewById(R.id.pwv);
        pwv.setOnClickListener(this);
        iv_title_left.setOnClickListener(this);
        tv_regain.setOnClickListener(this);
        tv_title_center.setText("");
    }

    @Override
    protected void initData() {
        // getIntentData writes to tv_phone, so initView must already have assigned the views.
        getIntentData();
        pwv.requestFocus();
        UIUtils.showSoftKeyboard(AccountPhoneCodeActivity.this);
        // modifyPhoneDataBody and newPhoneSmsBody both call through mPresenter, so it must be set
        // before either can run.
        mPresenter = new UserModifyPhonePresenter(AccountPhoneCodeActivity.this);

    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra leaves phone null. handleModifyPhone then fails its check and only shows
        // the toast.
        if (intent != null) {
            phone = intent.getStringExtra(PHONE);
            UIUtils.setText(tv_phone,"短信发送至"+phone);
        }
    }

    /**
     * Puts the number in a bundle under PHONE. showModifyPhoneSmsResult also uses this helper to
     * reopen the screen for the same number.
     */
    public static void startActivity(Context context, String phone) {
        Intent intent = new Intent(context, AccountPhoneCodeActivity.class);
        Bundle bundle =new Bundle();
        bundle.putString(PHONE,phone);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        pwv.setInputListener(new PasswordInputView.InputListener() {
            @Override
            public void onInputCompleted(String psd) {
                // The completed code goes through the network-check wrapper rather than straight
                // to the presenter.
                getModifyPhoneData(psd);
            }
        });
    }

    @NetworkCheck
    private void getModifyPhoneData(String code) {
        try {
            // The activity, code and join point are packed in this order, and
            // ModifyPhoneDataClosure.run casts state indexes 0, 1 and 2 back in the same order.
            JoinPoint point = Factory.makeJP(MODIFY_PHONE_DATA_PART, this, this, code);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            Object[] state = {this, code, point};
            // modifyPhoneDataBody runs only if the aspect runs the closure, because nothing else
            // here calls it.
            aspect.aProceedingJoinPoint(new ModifyPhoneDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the request from the number read from the intent and the code the user just entered.
     */
    static final void modifyPhoneDataBody(AccountPhoneCodeActivity activity, String code, JoinPoint point) {
        ModifyPhoneRequestBean bean =new ModifyPhoneRequestBean();
        bean.setPhone(activity.phone);
        bean.setCode(code);
        activity.mPresenter.requestModifyPhone(bean);

    }

    static final void clickBody(AccountPhoneCodeActivity activity, View v, JoinPoint point) {
        // Only the back arrow and the resend text have cases. Clicks on the code input view also
        // arrive here and fall to default.
        switch (v.getId()) {
            case R.id.iv_title_left:
                //返回
                activity.finish();
                break;
            case R.id.tv_regain:
                //重新获取验证码
                activity.handleModifyPhone();
                break;
            default:
                break;
        }
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The click body runs only when the double-click aspect runs the closure.
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void handleModifyPhone() {
        // Only length is checked, so exactly 11 characters pass. A null number or a 10-character
        // one shows the toast and sends nothing.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            //手机号是11位的
            getNewPhoneSmsData();
        } else {
            ToastUtils.showLongToast(mContext, "请输入11位手机号");
        }
    }

    @NetworkCheck
    private void getNewPhoneSmsData() {
        try {
            JoinPoint point = Factory.makeJP(NEW_PHONE_SMS_PART, this, this);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aProceedingJoinPoint(new NewPhoneSmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Asks for a new SMS to the same number this screen was opened with.
     */
    static final void newPhoneSmsBody(AccountPhoneCodeActivity activity, JoinPoint point) {
        SmsRequestBean bean =new SmsRequestBean();
        bean.setPhone(activity.phone);
        activity.mPresenter.requestModifyPhoneSms(bean);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showModifyPhoneSmsResult(SmsResultBean resultData) {
        ToastUtils.showLongToast(AccountPhoneCodeActivity.this,"短信已发送");
        // After a resend, this screen is opened again for the same phone.
        startActivity(AccountPhoneCodeActivity.this, phone);
    }

    @Override
    public void showModifyPhoneResult(ModifyPhoneResultBean resultData) {
        // The success screen opens and this one finishes, so back does not return to code entry.
        startActivity( AccountPhoneModifiSuccessActivity.class);
        finish();

    }

    @Override
    public void showError(String msg) {

    }

    // Rethrows whatever the aspect throws without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable, checked or not, leaves unchanged. Callers write
        // throw rethrow(...) so each catch block visibly ends there.
        throw (T) thrown;
    }
}
