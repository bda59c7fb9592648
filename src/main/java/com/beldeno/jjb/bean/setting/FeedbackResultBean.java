package com.beldeno.jjb.bean.setting;

/**
 * 意见反馈
 */
public class FeedbackResultBean {
}
