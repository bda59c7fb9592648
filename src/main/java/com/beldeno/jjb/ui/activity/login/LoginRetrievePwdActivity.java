/*
 * Shows the password-reset screen, with a phone field, a verification-code field and a back button
 * that closes the activity. onCreate inflates the layout, then initView looks up every view, sets
 * both input hints and registers this activity as the click listener. onClick finishes the
 * activity when the back button is pressed. submit trims both fields and stops at the first empty
 * one with a short toast.
 */
package com.beldeno.jjb.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

/**
 * 重置密码页面
 */
public class LoginRetrievePwdActivity extends BaseUIActivity implements View.OnClickListener {

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;

    private ImageView iv_phone;
    private EditText et_phone;
    private ImageView iv_phone_clear;
    private TextView tv_phone_notice;
    private ImageView iv_pwd;
    private EditText et_verification_code;
    private TextView tv_send;
    private TextView tv_verification_code_hint;
    private TextView tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_retrieve_pwd);
        // initView must run after setContentView, because findViewById only searches the inflated
        // layout and would return null before it.
        initView();
    }

    @Override
    public int setLayout() {
        // Returns the same layout id that onCreate passes to setContentView.
        return R.layout.activity_login_retrieve_pwd;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        et_phone = (EditText) findViewById(R.id.et_phone);
        iv_phone_clear = (ImageView) findViewById(R.id.iv_phone_clear);
        tv_phone_notice = (TextView) findViewById(R.id.tv_phone_notice);
        iv_pwd = (ImageView) findViewById(R.id.iv_pwd);
        et_verification_code = (EditText) findViewById(R.id.et_verification_code);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_verification_code_hint = (TextView) findViewById(R.id.tv_verification_code_hint);
        tv_next = (TextView) findViewById(R.id.tv_next);

        // Only the back button gets this listener, so onClick only ever receives that view's id.
        iv_title_left.setOnClickListener(this);

        //设置电话号码输入框提示
        UIUtils.setEditTextHint(et_phone,"请输入您的手机号",14);
        //设置验证码输入框提示
        UIUtils.setEditTextHint(et_verification_code,"请输入验证码",14);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_left:    //返回按钮
                finish();
                break;

        }
    }

    private void submit(){
        // Trimming makes input of only spaces count as empty, so "  " becomes "" and shows the
        // phone toast.
        String phone = et_phone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(LoginRetrievePwdActivity.this,"请输入您的手机号",Toast.LENGTH_SHORT).show();
            return;
        }

        // The code is read only after the phone check passes, so each call shows at most one
        // toast.
        String verificationCode = et_verification_code.getText().toString().trim();
        if(TextUtils.isEmpty(verificationCode)){
            Toast.makeText(LoginRetrievePwdActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
