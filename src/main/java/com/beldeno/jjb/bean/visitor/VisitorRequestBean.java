/*
 * Holds one date string; nothing here checks its format.
 */
package com.beldeno.jjb.bean.visitor;

/**
 * 访客数据：日期（yyyy-MM-dd 00:00:00）
 */
public class VisitorRequestBean {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
