/*
 * Sends a phone number and SMS code for login. It has the same two fields as the logoff and
 * phone-change requests but is a separate type.
 */
package com.beldeno.jjb.bean.login.request;

/**
 * 手机号+短信验证码登录
 */
public class LoginRequestBean {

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
