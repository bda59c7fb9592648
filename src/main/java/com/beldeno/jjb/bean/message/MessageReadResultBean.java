package com.beldeno.jjb.bean.message;

/**
 * 查看一条消息
 */
public class MessageReadResultBean {

}
