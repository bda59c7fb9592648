/*
 * Holds the result for the search suggestion drop-down, a list of entries that each carry only an
 * id and a title.
 */
package com.beldeno.jjb.bean.search;

import java.util.List;

/**
 * 搜索下拉：标题匹配的资讯
 */
public class SearchPopResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Used as given; an unset id reads as 0.
         */
        private int id;
        private String title;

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
    }
}
