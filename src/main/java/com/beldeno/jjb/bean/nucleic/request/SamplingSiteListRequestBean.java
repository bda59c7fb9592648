/*
 * Holds the request parameters for the nearby sampling-site list: the user's coordinates, optional
 * text and numeric filters, and paging.
 */
package com.beldeno.jjb.bean.nucleic.request;

/**
 * 附近采样点：按与 (gisLat, gisLng) 的距离排序。levelId、serviceStatusId 为 null 时不筛选；cityName、areaName、orgName 为空时不筛选
 */
public class SamplingSiteListRequestBean {

    private String cityName;
    private String areaName;
    private String orgName;
    /**
     * These are primitive doubles, so unset coordinates are 0.0 rather than absent.
     */
    private double gisLat;
    private double gisLng;
    /**
     * A boxed Integer, unlike the paging ints, so null is possible and means no filter. With a
     * default Gson the null field is left out of the JSON entirely, while 0 is written as a value
     * like any other code.
     */
    private Integer levelId;
    private Integer serviceStatusId;
    /**
     * Plain ints, which default to 0 when unset.
     */
    private int currentPage;
    private int pageSize;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public double getGisLat() {
        return gisLat;
    }

    public void setGisLat(double gisLat) {
        this.gisLat = gisLat;
    }

    public double getGisLng() {
        return gisLng;
    }

    public void setGisLng(double gisLng) {
        this.gisLng = gisLng;
    }

    public Integer getLevelId() {
        return levelId;
    }

    public void setLevelId(Integer levelId) {
        this.levelId = levelId;
    }

    public Integer getServiceStatusId() {
        return serviceStatusId;
    }

    public void setServiceStatusId(Integer serviceStatusId) {
        this.serviceStatusId = serviceStatusId;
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
