/*
 * Wraps a project search result as one list of id/name pairs. The getter returns the stored list
 * itself, not a copy, and the list is null until set.
 */
package com.beldeno.jjb.bean.account.register;

import java.util.List;

/**
 * 项目列表（按名称搜索）
 */
public class ProjectResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One project entry: a numeric id paired with its display name; the id reads 0 if absent.
     */
    public static class ListBean {

        private int id;
        private String projectName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
