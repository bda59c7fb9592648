/*
 * Holds the user's message list, where each message carries a nested breakdown of its recipients
 * by project, team and person. Every nested type from ListBean down to PersonListBean implements
 * Serializable, so a single message can be passed to the detail screen whole; the outer wrapper
 * does not, as only items are passed. Serializing a message works only if each stored List object
 * is itself serializable, such as an ArrayList. Counts such as countPerson and personCount are
 * taken as sent, not derived from the nested lists.
 */
package com.beldeno.jjb.bean.message;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息列表
 */
public class MessageSelfListResultBean {

    /**
     * Null until set; the getter returns this list itself, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条消息；整条作为 Serializable 传给详情页。createTime 格式 yyyy-MM-dd HH:mm:ss
     */
    public static class ListBean implements Serializable {

        /**
         * No serialVersionUID is declared, so the JVM computes one from the class structure, and
         * adding or changing a field changes it for any serialized copy.
         */
        private int id;
        private String title;
        private String subTitle;
        /**
         * A bare int whose values are not coded anywhere in this class.
         */
        private int messageType;
        private String sendTypeStr;
        /**
         * An unparsed string. Because the format in the class comment is fixed-width and
         * zero-padded, comparing two values as text gives the same order as comparing them as
         * times.
         */
        private String createTime;
        /**
         * ListBean is serialized whole, so this nested object must be serializable too, and
         * ContentDataBean implements Serializable for that.
         */
        private ContentDataBean contentData;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getSendTypeStr() {
            return sendTypeStr;
        }

        public void setSendTypeStr(String sendTypeStr) {
            this.sendTypeStr = sendTypeStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public ContentDataBean getContentData() {
            return contentData;
        }

        public void setContentData(ContentDataBean contentData) {
            this.contentData = contentData;
        }

        /**
         * 推送对象：人数与各项目/队伍的人员
         */
        public static class ContentDataBean implements Serializable {

            private int countPerson;
            private List<ProjectListBean> projectList;

            public int getCountPerson() {
                return countPerson;
            }

            public void setCountPerson(int countPerson) {
                this.countPerson = countPerson;
            }

            public List<ProjectListBean> getProjectList() {
                return projectList;
            }

            public void setProjectList(List<ProjectListBean> projectList) {
                this.projectList = projectList;
            }

            /**
             * A per-project group with its own personCount; nothing here checks it against the
             * team lists.
             */
            public static class ProjectListBean implements Serializable {

                private String projectName;
                private int personCount;
                private List<TeamListBean> teamList;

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

                public List<TeamListBean> getTeamList() {
                    return teamList;
                }

                public void setTeamList(List<TeamListBean> teamList) {
                    this.teamList = teamList;
                }

                /**
                 * A team group: a name and its people, with no count field of its own.
                 */
                public static class TeamListBean implements Serializable {

                    private String teamName;
                    private List<PersonListBean> personList;

                    public String getTeamName() {
                        return teamName;
                    }

                    public void setTeamName(String teamName) {
                        this.teamName = teamName;
                    }

                    public List<PersonListBean> getPersonList() {
                        return personList;
                    }

                    public void setPersonList(List<PersonListBean> personList) {
                        this.personList = personList;
                    }

                    /**
                     * A leaf entry holding only a display name. It implements Serializable so that
                     * the whole chain from ListBean down can be serialized.
                     */
                    public static class PersonListBean implements Serializable {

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
    }
}
