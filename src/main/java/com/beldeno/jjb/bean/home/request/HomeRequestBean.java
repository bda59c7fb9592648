/*
 * Asks for one page of news for a city. Because both ints default to 0, a request with nothing set
 * asks for the first page with a page size of 0.
 */
package com.beldeno.jjb.bean.home.request;

/**
 * 首页资讯：城市与分页（currentPage 从 0 开始）
 */
public class HomeRequestBean {

    private String cityName;
    private int currentPage;
    private int pageSize;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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
