/*
 * Carries only the phone number that the SMS code is sent to.
 */
package com.beldeno.jjb.bean.sms;

/**
 * 短信验证码请求：登录、注册、修改手机号、注销共用
 */
public class SmsRequestBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
