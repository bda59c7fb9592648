/*
 * Holds the search result list. Its entries extend the home-page article entry and add no fields
 * of their own, so any change to that class changes search results too.
 */
package com.beldeno.jjb.bean.search;

import com.beldeno.jjb.bean.home.HomeResultBean;

import java.util.List;

/**
 * 资讯搜索列表
 */
public class SearchResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 资讯，字段同首页资讯
     */
    public static class ListBean extends HomeResultBean.PageBean.ListBean {
    }
}
