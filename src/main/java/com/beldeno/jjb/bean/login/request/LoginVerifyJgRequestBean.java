/*
 * Carries only the token string from the one-key login service; null until set.
 */
package com.beldeno.jjb.bean.login.request;

/**
 * 一键登录：认证服务给出的 loginToken
 */
public class LoginVerifyJgRequestBean {

    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }
}
