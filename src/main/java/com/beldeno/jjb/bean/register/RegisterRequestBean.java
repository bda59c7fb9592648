/*
 * Carries the phone number and the SMS code typed for the first registration step; both stay null
 * until set.
 */
package com.beldeno.jjb.bean.register;

/**
 * 注册第一步：手机号+短信验证码
 */
public class RegisterRequestBean {

    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
