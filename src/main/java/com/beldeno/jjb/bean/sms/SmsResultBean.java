package com.beldeno.jjb.bean.sms;

/**
 * 短信验证码结果
 */
public class SmsResultBean {
}
