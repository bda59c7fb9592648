/*
 * Selects one day and a project set for the dashboard. The date is a string whose time part is all
 * zeros, as the class comment shows, and it is not parsed here.
 */
package com.beldeno.jjb.bean.datamanage.request;

import java.util.List;

/**
 * 数据看板：日期（yyyy-MM-dd 00:00:00）与项目；项目为空表示全部
 */
public class AdminMonitorRequestBean {

    private String date;
    private List<Integer> projectIdList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Integer> getProjectIdList() {
        return projectIdList;
    }

    public void setProjectIdList(List<Integer> projectIdList) {
        this.projectIdList = projectIdList;
    }
}
