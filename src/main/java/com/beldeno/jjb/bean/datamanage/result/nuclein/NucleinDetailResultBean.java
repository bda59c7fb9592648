/*
 * Holds the test-report detail as a tree of totals, projects and teams, where each team names its
 * people in two separate lists: those sampled but without a report, and those in the selected
 * expiry window. Every level repeats allPersonCount, collectCount and invalidCount, and the top
 * and project levels add a teamCount, so figures can be shown at any depth without summing the
 * levels below. Nothing here checks that a parent's counts equal the sum of its children's, or
 * that a count matches the length of its list.
 */
package com.beldeno.jjb.bean.datamanage.result.nuclein;

import java.util.List;

/**
 * 核酸报告详情。invalid: 所选时段（到期或 N 小时内到期）的人员；collect: 已采样、报告未出的人员
 */
public class NucleinDetailResultBean {

    /**
     * The report time as an unparsed string.
     */
    private String now;
    private int allPersonCount;
    /**
     * These counts follow the class comment's meanings. For example, with hour 12 in the request,
     * invalidCount covers people whose report lapses within 12 hours.
     */
    private int collectCount;
    private int invalidCount;
    /**
     * The project and team counts arrive as numbers; they are not derived from projectList here.
     */
    private int projectCount;
    private int teamCount;
    private List<ProjectListBean> projectList;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public int getAllPersonCount() {
        return allPersonCount;
    }

    public void setAllPersonCount(int allPersonCount) {
        this.allPersonCount = allPersonCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    /**
     * A project row; it carries only a name, with no project id.
     */
    public static class ProjectListBean {

        private String projectName;
        private int teamCount;
        private int allPersonCount;
        private int collectCount;
        private int invalidCount;
        /**
         * The team rows for this project; null until set and returned without copying.
         */
        private List<TeamListBean> teamList;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public int getAllPersonCount() {
            return allPersonCount;
        }

        public void setAllPersonCount(int allPersonCount) {
            this.allPersonCount = allPersonCount;
        }

        public int getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(int collectCount) {
            this.collectCount = collectCount;
        }

        public int getInvalidCount() {
            return invalidCount;
        }

        public void setInvalidCount(int invalidCount) {
            this.invalidCount = invalidCount;
        }

        public List<TeamListBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamListBean> teamList) {
            this.teamList = teamList;
        }

        /**
         * A team row: three counts plus the two name lists, with no teamCount and no level below
         * it.
         */
        public static class TeamListBean {

            private String teamName;
            private int allPersonCount;
            private int collectCount;
            private int invalidCount;
            /**
             * The people sampled but still waiting for a report; nothing in this class ties its
             * size to collectCount.
             */
            private List<CollectListBean> collectList;
            /**
             * The people in the invalid group for the requested hour window; for example, with
             * hour 0 these are people already expired.
             */
            private List<InvalidListBean> invalidList;

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public int getAllPersonCount() {
                return allPersonCount;
            }

            public void setAllPersonCount(int allPersonCount) {
                this.allPersonCount = allPersonCount;
            }

            public int getCollectCount() {
                return collectCount;
            }

            public void setCollectCount(int collectCount) {
                this.collectCount = collectCount;
            }

            public int getInvalidCount() {
                return invalidCount;
            }

            public void setInvalidCount(int invalidCount) {
                this.invalidCount = invalidCount;
            }

            public List<CollectListBean> getCollectList() {
                return collectList;
            }

            public void setCollectList(List<CollectListBean> collectList) {
                this.collectList = collectList;
            }

            public List<InvalidListBean> getInvalidList() {
                return invalidList;
            }

            public void setInvalidList(List<InvalidListBean> invalidList) {
                this.invalidList = invalidList;
            }

            /**
             * CollectListBean and InvalidListBean have the same single username field but are
             * distinct types, so an entry of one cannot go into the other's list.
             */
            public static class CollectListBean {

                private String username;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }

            /**
             * Keeps only a display name; with no id, people with the same name cannot be told
             * apart.
             */
            public static class InvalidListBean {

                private String username;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
