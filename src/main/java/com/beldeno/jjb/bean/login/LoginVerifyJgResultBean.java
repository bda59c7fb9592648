package com.beldeno.jjb.bean.login;

/**
 * 一键登录结果，字段同 LoginResultBean
 */
public class LoginVerifyJgResultBean extends LoginResultBean {
}
