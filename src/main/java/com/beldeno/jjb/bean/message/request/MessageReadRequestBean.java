/*
 * Carries the single id of a message to mark as read; an unset id reads as 0.
 */
package com.beldeno.jjb.bean.message.request;

/**
 * 标记一条消息已读
 */
public class MessageReadRequestBean {

    private int messageId;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
