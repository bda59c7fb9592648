/*
 * Holds the request for the article search list: a title keyword plus a page index and size.
 */
package com.beldeno.jjb.bean.search.request;

/**
 * 资讯搜索列表：标题关键字与分页
 */
public class SearchRequestBean {

    /**
     * Null when unset.
     */
    private String title;
    /**
     * currentPage and pageSize default to 0 when unset.
     */
    private int currentPage;
    private int pageSize;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
