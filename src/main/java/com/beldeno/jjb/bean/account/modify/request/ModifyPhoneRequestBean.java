/*
 * Holds the new phone number and its SMS code as two strings; no validation happens here and unset
 * values stay null.
 */
package com.beldeno.jjb.bean.account.modify.request;

/**
 * 修改手机号：新手机号+短信验证码
 */
public class ModifyPhoneRequestBean {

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
