/*
 * Holds the help list result: entries of a title and its content text, which HelpListActivity
 * hands whole to its list adapter.
 */
package com.beldeno.jjb.bean.setting;

import java.util.List;

/**
 * 帮助列表
 */
public class HelpListResultBean {

    /**
     * HelpListActivity treats a null list and an empty list the same and shows its empty page for
     * both.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
