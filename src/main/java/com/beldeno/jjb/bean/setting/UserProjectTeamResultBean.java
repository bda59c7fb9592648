/*
 * Holds the projects visible to the user. Each project entry carries its id, its name, two counts
 * and a list of its teams, and each team has an id and a name. All three levels are plain beans
 * nested inside one another, so a team is reached through list and then teamList.
 */
package com.beldeno.jjb.bean.setting;

import java.util.List;

/**
 * 当前用户可见的项目（管理人员：所管项目；员工：所属项目）
 */
public class UserProjectTeamResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int projectId;
        private String projectName;
        /**
         * Both counts are taken as delivered; nothing here checks teamCount against the size of
         * teamList.
         */
        private int personCount;
        private int teamCount;
        /**
         * Null when unset rather than an empty list, so callers check it before iterating, even
         * when teamCount is 0.
         */
        private List<TeamListBean> teamList;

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

        public int getPersonCount() {
            return personCount;
        }

        public void setPersonCount(int personCount) {
            this.personCount = personCount;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public List<TeamListBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamListBean> teamList) {
            this.teamList = teamList;
        }

        public static class TeamListBean {

            /**
             * Used as given; an unset id reads as 0.
             */
            private int teamId;
            private String teamName;

            public int getTeamId() {
                return teamId;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }
        }
    }
}
