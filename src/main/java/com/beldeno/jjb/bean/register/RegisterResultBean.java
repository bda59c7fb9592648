package com.beldeno.jjb.bean.register;

/**
 * 注册第一步结果
 */
public class RegisterResultBean {
}
