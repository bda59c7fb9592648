/*
 * Sends only a project filter for the vaccination detail; unlike the other report requests, it has
 * no time field.
 */
package com.beldeno.jjb.bean.datamanage.request;

import java.util.List;

/**
 * 疫苗接种详情：项目为空表示全部
 */
public class VaccineDetailRequestBean {

    private List<Integer> projectIdList;

    public List<Integer> getProjectIdList() {
        return projectIdList;
    }

    public void setProjectIdList(List<Integer> projectIdList) {
        this.projectIdList = projectIdList;
    }
}
