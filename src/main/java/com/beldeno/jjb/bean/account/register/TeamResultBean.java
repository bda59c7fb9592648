/*
 * Wraps the team list for one project as id/name pairs. The getter returns the stored list itself
 * and it is null until set.
 */
package com.beldeno.jjb.bean.account.register;

import java.util.List;

/**
 * 项目下的队伍列表
 */
public class TeamResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One team entry; the id defaults to 0 and the name to null when absent.
     */
    public static class ListBean {

        private int id;
        private String teamName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }
}
