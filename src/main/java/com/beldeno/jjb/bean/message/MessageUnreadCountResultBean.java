/*
 * Holds a single count value in a plain getter/setter bean; an unset count reads as zero.
 */
package com.beldeno.jjb.bean.message;

/**
 * 当前用户的未读消息条数
 */
public class MessageUnreadCountResultBean {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
