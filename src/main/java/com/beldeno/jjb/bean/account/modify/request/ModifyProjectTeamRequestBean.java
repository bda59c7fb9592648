/*
 * Carries the two numeric ids for a project/team change. Because they are primitives, an unset id
 * reads 0 and looks the same as a real id of 0.
 */
package com.beldeno.jjb.bean.account.modify.request;

/**
 * 修改所属项目/队伍
 */
public class ModifyProjectTeamRequestBean {

    private int projectId;
    private int teamId;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }
}
