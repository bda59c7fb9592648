/*
 * Screen where the user types a new phone number and asks for a verification SMS to it. On
 * confirm, handleModifyPhone copies the field text into phone and checks it is exactly 11
 * characters. It then calls the network-check wrapper, whose closure sends the SMS request through
 * the presenter. When the presenter reports the SMS as sent, the same phone value goes to
 * AccountPhoneCodeActivity for code entry. Errors are shown as toasts, and every click reaches
 * clickBody only through the double-click aspect.
 */
package com.beldeno.jjb.ui.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NetworkCheckAspect;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.modify.ModifyPhoneResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.mvp.contract.UserModifyPhoneContract;
import com.beldeno.jjb.mvp.presenter.UserModifyPhonePresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AccountPhoneModifiActivity extends BaseUIActivity implements View.OnClickListener, UserModifyPhoneContract.View {
    // Join point descriptions used by the woven aspect calls
    private static JoinPoint.StaticPart ON_CLICK_PART = null;
    private static JoinPoint.StaticPart NEW_PHONE_SMS_PART = null;
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private EditText et_phone;
    private TextView tv_confirm;
    /**
     * Holds the number last submitted with confirm, not the live field text. newPhoneSmsBody and
     * showModifyPhoneSmsResult both read it, so it must be set before getNewPhoneSmsData runs.
     */
    String phone ;
    UserModifyPhonePresenter mPresenter;

    static {
        initJoinPoints();
    }

    /**
     * Runs from the static initializer, so both static parts are ready before onClick or
     * getNewPhoneSmsData builds a join point.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("AccountPhoneModifiActivity.java", AccountPhoneModifiActivity.class);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.setting.AccountPhoneModifiActivity",
                "android.view.View", "v", "", "void"), 104);
        NEW_PHONE_SMS_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getNewPhoneSmsData",
                "com.beldeno.jjb.ui.activity.setting.AccountPhoneModifiActivity", "", "", "", "void"), 133);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_account_phone_modifi;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        iv_title_left.setOnClickListener(this);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        // The toolbar and phone field also get this listener, but clickBody has no case for their
        // ids, so their clicks only pass through the aspect.
        tb_center.setOnClickListener(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_phone.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        tv_title_center.setText("手机号修改");
    }

    @Override
    protected void initData() {
        et_phone.requestFocus();
        UIUtils.showSoftKeyboard(AccountPhoneModifiActivity.this);
        // The SMS request body calls through mPresenter, so it must exist before confirm can lead
        // there.
        mPresenter = new UserModifyPhonePresenter(AccountPhoneModifiActivity.this);
    }

    @Override
    protected void initListener() {
        // The watcher only logs the text before, during and after each change. Validation happens
        // on confirm instead.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("beforeTextChanged: 输入前" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("beforeTextChanged: 输入中" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("beforeTextChanged: 输入后" + s.toString());
                s.toString();
            }
        });
    }

    /**
     * There is no default case, so unlisted ids simply fall out of the switch.
     */
    static final void clickBody(AccountPhoneModifiActivity activity, View v, JoinPoint point) {
        switch (v.getId()){
            case R.id.iv_title_left:
                //返回
                activity.finish();
                break;
            case R.id.tv_confirm:
                //发送验证码
                activity.handleModifyPhone();
                break;
        }
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        try {
            // State order is this, view, join point, which must match the casts in
            // ModifiOnClickClosure.run.
            JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new ModifiOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    private void handleModifyPhone() {
        // Reading the field on each confirm means edits made after an earlier confirm take effect
        // on the next one.
        phone = UIUtils.getEditText(et_phone);
        // Only length is checked, so any 11 characters pass. An empty field or a 10-character
        // entry shows the toast and sends nothing.
        if(!TextUtils.isEmpty(phone)&&phone.length()==11){
            //手机号是11位的
            getNewPhoneSmsData();
        }else {
            ToastUtils.showLongToast(mContext,"请输入11位手机号");
        }
    }
    @NetworkCheck
    private void getNewPhoneSmsData() {
        try {
            JoinPoint point = Factory.makeJP(NEW_PHONE_SMS_PART, this, this);
            NetworkCheckAspect aspect = NetworkCheckAspect.aspectOf();
            Object[] state = {this, point};
            // newPhoneSmsBody runs only if the network-check aspect runs the closure.
            aspect.aProceedingJoinPoint(new ModifiNewPhoneSmsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void newPhoneSmsBody(AccountPhoneModifiActivity activity, JoinPoint point) {
        SmsRequestBean bean =new SmsRequestBean();
        bean.setPhone(activity.phone);
        activity.mPresenter.requestModifyPhoneSms(bean);
    }

    @Override
    public void showModifyPhoneResult(ModifyPhoneResultBean beans) {

    }
    @Override
    public void showModifyPhoneSmsResult(SmsResultBean resultData) {
        ToastUtils.showLongToast(AccountPhoneModifiActivity.this,"短信已发送");
        // Passes the submitted number so the code screen can show it and send it with the code.
        AccountPhoneCodeActivity.startActivity(AccountPhoneModifiActivity.this,phone);
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @Override
    public void showError(String msg) {
        // The presenter's message is shown as given.
        ToastUtils.showLongToast(AccountPhoneModifiActivity.this,msg);

    }

    // Rethrows whatever the aspect throws without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the caught Throwable propagates unchanged whether it is checked
        // or not.
        throw (T) thrown;
    }

}
