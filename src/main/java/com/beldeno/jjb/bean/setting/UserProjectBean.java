/*
 * Represents a project filter choice, built in code through the constructor rather than parsed,
 * with setters for later changes.
 */
package com.beldeno.jjb.bean.setting;

/**
 * 项目筛选项；projectId -1 表示“全部”
 */
public class UserProjectBean {

    /**
     * A real project with id -1 could not be told apart from the "all" choice.
     */
    private int projectId;
    private String projectName;

    public UserProjectBean(int projectId, String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
