/*
 * Holds the name and ID number sent for a duplicate ID check, both as plain strings that may be
 * null.
 */
package com.beldeno.jjb.bean.account.register.request;

/**
 * 身份证查重
 */
public class CheckIdCardRequestBean {

    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
