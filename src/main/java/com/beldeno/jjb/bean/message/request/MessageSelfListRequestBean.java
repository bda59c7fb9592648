/*
 * Holds the paging input for the user's own message list.
 */
package com.beldeno.jjb.bean.message.request;

/**
 * 我的消息分页（currentPage 从 0 开始）
 */
public class MessageSelfListRequestBean {

    /**
     * Both fields default to 0 when unset, so the request asks for page 0 with a page size of 0
     * unless the caller sets pageSize.
     */
    private int currentPage;
    private int pageSize;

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
