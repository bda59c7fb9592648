/*
 * Carries the numeric id of one news item for the detail request; left unset, the id stays 0.
 */
package com.beldeno.jjb.bean.search.request;

/**
 * 新闻资讯详情
 */
public class InformationDetailRequestBean {

    /**
     * id : 1
     */

    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
