/*
 * Holds the home screen data in two independent parts: a page of news items and an epidemic
 * summary for one city. The summary keeps its headline figures as strings but its per-district
 * figures as ints, so the two levels need different handling when shown or compared. Neither part
 * refers to the other, and each stays null until set.
 */
package com.beldeno.jjb.bean.home;

import java.util.List;

/**
 * 首页：资讯分页与所在城市疫情数据
 */
public class HomeResultBean {

    /**
     * The page object holds only the item list, with no total or page number, so the caller must
     * track paging from the currentPage it sent in the request.
     */
    private PageBean page;
    /**
     * The city summary; its short field codes are explained on XgInfoBean.
     */
    private XgInfoBean xgInfo;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public XgInfoBean getXgInfo() {
        return xgInfo;
    }

    public void setXgInfo(XgInfoBean xgInfo) {
        this.xgInfo = xgInfo;
    }

    /**
     * Wraps the item list; the list getter returns the stored reference.
     */
    public static class PageBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 资讯。eventTime 格式 yyyy-MM-dd HH:mm:ss
         */
        public static class ListBean {

            private int id;
            private String title;
            /**
             * The cover image reference as sent; the bean neither checks nor resolves it.
             */
            private String coverImage;
            private String eventTime;
            /**
             * The name of the source site, stored as a free string.
             */
            private String siteName;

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

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getEventTime() {
                return eventTime;
            }

            public void setEventTime(String eventTime) {
                this.eventTime = eventTime;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }
        }
    }

    /**
     * xzbt 新增境外输入，xzwzz 新增无症状，xyqz 现有确诊，ljqz 累计确诊，ljzy 累计治愈，ljsw 累计死亡
     */
    public static class XgInfoBean {

        /**
         * The headline figures are Strings, not ints, so they must be parsed before any arithmetic
         * and may hold any text sent.
         */
        private String xzbt;
        private String xzwzz;
        private String xyqz;
        private String ljqz;
        private String ljzy;
        private String ljsw;
        /**
         * The district rows. Each row carries its own cityName, so the same city can appear in
         * several rows.
         */
        private List<AreaListBean> areaList;

        public String getXzbt() {
            return xzbt;
        }

        public void setXzbt(String xzbt) {
            this.xzbt = xzbt;
        }

        public String getXzwzz() {
            return xzwzz;
        }

        public void setXzwzz(String xzwzz) {
            this.xzwzz = xzwzz;
        }

        public String getXyqz() {
            return xyqz;
        }

        public void setXyqz(String xyqz) {
            this.xyqz = xyqz;
        }

        public String getLjqz() {
            return ljqz;
        }

        public void setLjqz(String ljqz) {
            this.ljqz = ljqz;
        }

        public String getLjzy() {
            return ljzy;
        }

        public void setLjzy(String ljzy) {
            this.ljzy = ljzy;
        }

        public String getLjsw() {
            return ljsw;
        }

        public void setLjsw(String ljsw) {
            this.ljsw = ljsw;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * 区县数据：xzqz 新增确诊，xyqz 现有确诊，ljwzz 累计无症状
         */
        public static class AreaListBean {

            /**
             * Each row keeps both the city and the district name, so rows can be grouped by city
             * without another lookup.
             */
            private String cityName;
            private String areaName;
            /**
             * District figures are ints that default to 0. xyqz exists at both levels, as a String
             * in XgInfoBean and an int here.
             */
            private int xzqz;
            private int xyqz;
            private int ljwzz;

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getXzqz() {
                return xzqz;
            }

            public void setXzqz(int xzqz) {
                this.xzqz = xzqz;
            }

            public int getXyqz() {
                return xyqz;
            }

            public void setXyqz(int xyqz) {
                this.xyqz = xyqz;
            }

            public int getLjwzz() {
                return ljwzz;
            }

            public void setLjwzz(int ljwzz) {
                this.ljwzz = ljwzz;
            }
        }
    }
}
