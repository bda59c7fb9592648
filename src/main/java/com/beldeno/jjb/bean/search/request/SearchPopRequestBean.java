/*
 * Carries the text typed so far for the search drop-down request; left unset, the title stays
 * null.
 */
package com.beldeno.jjb.bean.search.request;

/**
 * 搜索下拉数据
 */
public class SearchPopRequestBean {

    /**
     * title : sssss
     */

    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
