/*
 * Holds the daily health-code report as a three-level tree: overall totals at the top, one entry
 * per project, one per team inside each project, and at the bottom only the people whose code is
 * yellow or red. Every count is a plain int taken as sent and never recomputed from the lists, so
 * a total and the size of its list can differ without any check here. The two notice strings pack
 * a heading and a name list into one value that the reader has to split. Every list is null until
 * set.
 */
package com.beldeno.jjb.bean.datamanage.result.health;

import java.util.List;

/**
 * 健康码详情（按天）。redNotice、yellowNotice 形如 "红码人员2名张三,李四"：以“名”分开标题与名单
 */
public class AdminHeathResultBean {

    /**
     * The report time as sent, kept as an unparsed string.
     */
    private String now;
    /**
     * The top level has two headcounts, allPersonCount and personCountMonitor. A project has only
     * personCountInMonitor and a team only allPersonCount, so carrying a total down the tree means
     * choosing the field by name.
     */
    private int allPersonCount;
    private int personCountMonitor;
    /**
     * The colour counts default to 0 when absent, which looks the same as a real zero.
     */
    private int countGreen;
    private int countYellow;
    private int countRed;
    /**
     * Split at the 名 character. For the class comment's sample, the part before it is the heading
     * 红码人员2 and the part after is a comma-separated list, which a comma split turns into two
     * names.
     */
    private String redNotice;
    private String yellowNotice;
    /**
     * The per-project breakdown; the getter returns the stored list, not a copy.
     */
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

    public int getPersonCountMonitor() {
        return personCountMonitor;
    }

    public void setPersonCountMonitor(int personCountMonitor) {
        this.personCountMonitor = personCountMonitor;
    }

    public int getCountGreen() {
        return countGreen;
    }

    public void setCountGreen(int countGreen) {
        this.countGreen = countGreen;
    }

    public int getCountYellow() {
        return countYellow;
    }

    public void setCountYellow(int countYellow) {
        this.countYellow = countYellow;
    }

    public int getCountRed() {
        return countRed;
    }

    public void setCountRed(int countRed) {
        this.countRed = countRed;
    }

    public String getRedNotice() {
        return redNotice;
    }

    public void setRedNotice(String redNotice) {
        this.redNotice = redNotice;
    }

    public String getYellowNotice() {
        return yellowNotice;
    }

    public void setYellowNotice(String yellowNotice) {
        this.yellowNotice = yellowNotice;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    /**
     * A project row: a name, a monitored headcount, three colour counts and the team rows below
     * it. There is no project id, so rows are told apart only by name.
     */
    public static class ProjectListBean {

        private String projectName;
        private int personCountInMonitor;
        private int countGreen;
        private int countYellow;
        private int countRed;
        private List<TeamListBean> teamList;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public int getPersonCountInMonitor() {
            return personCountInMonitor;
        }

        public void setPersonCountInMonitor(int personCountInMonitor) {
            this.personCountInMonitor = personCountInMonitor;
        }

        public int getCountGreen() {
            return countGreen;
        }

        public void setCountGreen(int countGreen) {
            this.countGreen = countGreen;
        }

        public int getCountYellow() {
            return countYellow;
        }

        public void setCountYellow(int countYellow) {
            this.countYellow = countYellow;
        }

        public int getCountRed() {
            return countRed;
        }

        public void setCountRed(int countRed) {
            this.countRed = countRed;
        }

        public List<TeamListBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamListBean> teamList) {
            this.teamList = teamList;
        }

        /**
         * A team row. Unlike the project row it has no green count, only yellow and red, which
         * matches the person list below that carries only those two codes.
         */
        public static class TeamListBean {

            private String teamName;
            private int allPersonCount;
            private int countYellow;
            private int countRed;
            /**
             * The people on a yellow or red code in this team. Nothing in this class ties the
             * list's length to countYellow plus countRed.
             */
            private List<YellowRedPersonListBean> yellowRedPersonList;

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

            public int getCountYellow() {
                return countYellow;
            }

            public void setCountYellow(int countYellow) {
                this.countYellow = countYellow;
            }

            public int getCountRed() {
                return countRed;
            }

            public void setCountRed(int countRed) {
                this.countRed = countRed;
            }

            public List<YellowRedPersonListBean> getYellowRedPersonList() {
                return yellowRedPersonList;
            }

            public void setYellowRedPersonList(List<YellowRedPersonListBean> yellowRedPersonList) {
                this.yellowRedPersonList = yellowRedPersonList;
            }

            /**
             * code: yellow 或 red
             */
            public static class YellowRedPersonListBean {

                /**
                 * Only a display name is carried, with no id, so two people with the same name
                 * cannot be told apart here.
                 */
                private String username;
                /**
                 * A plain string rather than an enum, so any value other than the two documented
                 * ones passes through unchanged.
                 */
                private String code;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
