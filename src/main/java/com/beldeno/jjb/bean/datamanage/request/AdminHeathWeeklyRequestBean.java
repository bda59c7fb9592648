/*
 * Has the same three fields as AdminHeathRequestBean but is a separate type, so the weekly call is
 * typed apart even though its payload has the same shape.
 */
package com.beldeno.jjb.bean.datamanage.request;

import java.util.List;

/**
 * 健康码趋势（按周）：起止时间与项目；项目为空表示全部
 */
public class AdminHeathWeeklyRequestBean {

    /**
     * Start and end are plain strings with no order check between them.
     */
    private String startTime;
    private String endTime;
    private List<Integer> projectIdList;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Integer> getProjectIdList() {
        return projectIdList;
    }

    public void setProjectIdList(List<Integer> projectIdList) {
        this.projectIdList = projectIdList;
    }
}
