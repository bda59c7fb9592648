/*
 * Picks an expiry window in hours and a project set for the test-report detail.
 */
package com.beldeno.jjb.bean.datamanage.request;

import java.util.List;

/**
 * 核酸报告详情：hour 0 到期人员，12 为 12 小时内，其他为 N 小时内；项目为空表示全部
 */
public class NucleinDetailRequestBean {

    /**
     * The default is 0, so a request that never sets hour selects the expired group under the
     * class comment's coding.
     */
    private int hour;
    private List<Integer> projectIdList;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public List<Integer> getProjectIdList() {
        return projectIdList;
    }

    public void setProjectIdList(List<Integer> projectIdList) {
        this.projectIdList = projectIdList;
    }
}
