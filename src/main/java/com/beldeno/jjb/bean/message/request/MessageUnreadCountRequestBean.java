package com.beldeno.jjb.bean.message.request;

/**
 * 查询当前用户的未读消息条数
 */
public class MessageUnreadCountRequestBean {
}
