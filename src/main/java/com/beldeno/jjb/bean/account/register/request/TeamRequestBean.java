/*
 * Carries one project id for a team-list query; when unset it reads 0.
 */
package com.beldeno.jjb.bean.account.register.request;

/**
 * 某项目下的队伍列表
 */
public class TeamRequestBean {

    private int projectId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
