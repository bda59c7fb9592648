package com.beldeno.jjb.bean.login;

/**
 * 一键登录结果，字段同 LoginResultBean
 */
public class LoginVerifyJgResultBean {

    private String token;
    private String realName;
    private String phone;
    private int role;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
