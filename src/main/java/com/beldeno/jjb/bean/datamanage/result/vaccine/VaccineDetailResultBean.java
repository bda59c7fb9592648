/*
 * Holds a vaccine detail result as a three-level tree. The top level has counts and a now string.
 * Below it is a list of projects, each with dose counts and a team list. Under each team is a list
 * of people in the never bucket, each with an id and a name. Every level is a mutable holder whose
 * ints default to 0 and whose lists and strings stay null until set, so traversal must null-check
 * each list. VaccineDetailHeaderBean repeats the top-level counts, and VaccineDetailMultiBean
 * carries the project list as row data.
 */
package com.beldeno.jjb.bean.datamanage.result.vaccine;

import java.util.List;

public class VaccineDetailResultBean {

    /**
     * Package-private, unlike the private fields, and kept as a raw string with no format check.
     */
    String now;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    /**
     * Each top-level count is stored on its own rather than derived from projectList. Summing
     * per-project counts is therefore not guaranteed to give these values.
     */
    private int neverCount;
    private int onceCount;
    private int twiceCount;
    private int thriceCount;
    private int teamCount;
    private int projectCount;
    private int allPersonCount;
    /**
     * Typed as plain Object with no further structure, so any code using it must cast it or
     * inspect its runtime type.
     */
    private Object tmap1;
    /**
     * Null until setProjectList runs. The getter returns this same reference, so edits to the
     * returned list change this result.
     */
    private List<ProjectListBean> projectList;

    public int getNeverCount() {
        return neverCount;
    }

    public void setNeverCount(int neverCount) {
        this.neverCount = neverCount;
    }

    public int getOnceCount() {
        return onceCount;
    }

    public void setOnceCount(int onceCount) {
        this.onceCount = onceCount;
    }

    public int getTwiceCount() {
        return twiceCount;
    }

    public void setTwiceCount(int twiceCount) {
        this.twiceCount = twiceCount;
    }

    public int getThriceCount() {
        return thriceCount;
    }

    public void setThriceCount(int thriceCount) {
        this.thriceCount = thriceCount;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public int getAllPersonCount() {
        return allPersonCount;
    }

    public void setAllPersonCount(int allPersonCount) {
        this.allPersonCount = allPersonCount;
    }

    public Object getTmap1() {
        return tmap1;
    }

    public void setTmap1(Object tmap1) {
        this.tmap1 = tmap1;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    /**
     * Replaces the list reference outright; passing null makes getProjectList return null again.
     */
    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    /**
     * Describes one project by its id and name, its own dose counts and person total, a team count
     * and a teamList. teamCount is a separate field rather than the size of teamList, so the two
     * can differ.
     */
    public static class ProjectListBean {

        private int neverCount;
        private int onceCount;
        private int twiceCount;
        private int thriceCount;
        private int allPersonCount;
        private int teamCount;
        /**
         * projectId is an int that defaults to 0 when never set, so 0 cannot be told apart from a
         * missing id.
         */
        private int projectId;
        private String projectName;
        /**
         * Null until setTeamList runs; an empty list and null are different states for callers
         * walking the tree.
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

        public int getNeverCount() {
            return neverCount;
        }

        public void setNeverCount(int neverCount) {
            this.neverCount = neverCount;
        }

        public int getOnceCount() {
            return onceCount;
        }

        public void setOnceCount(int onceCount) {
            this.onceCount = onceCount;
        }

        public int getTwiceCount() {
            return twiceCount;
        }

        public void setTwiceCount(int twiceCount) {
            this.twiceCount = twiceCount;
        }

        public int getThriceCount() {
            return thriceCount;
        }

        public void setThriceCount(int thriceCount) {
            this.thriceCount = thriceCount;
        }

        public List<TeamListBean> getTeamList() {
            return teamList;
        }

        public void setTeamList(List<TeamListBean> teamList) {
            this.teamList = teamList;
        }

        /**
         * Describes one team by its id and name, its person total, a count of people in the never
         * bucket, and the list of those people. personNeverCount is stored separately from
         * neverList, so it is not computed from neverList.size().
         */
        public static class TeamListBean {
            private int teamId;
            private String teamName;
            private int allPersonCount;
            private int personNeverCount;
            /**
             * Holds the people counted as never for this team; it stays null until set.
             */
            private List<NeverListBean> neverList;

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

            public int getAllPersonCount() {
                return allPersonCount;
            }

            public void setAllPersonCount(int allPersonCount) {
                this.allPersonCount = allPersonCount;
            }

            public int getPersonNeverCount() {
                return personNeverCount;
            }

            public void setPersonNeverCount(int personNeverCount) {
                this.personNeverCount = personNeverCount;
            }

            public List<NeverListBean> getNeverList() {
                return neverList;
            }

            public void setNeverList(List<NeverListBean> neverList) {
                this.neverList = neverList;
            }

            /**
             * Leaf of the tree: one person with an int userId, which is 0 when unset, and a
             * username, which is null when unset.
             */
            public static class NeverListBean {

                private int userId;
                private String username;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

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
