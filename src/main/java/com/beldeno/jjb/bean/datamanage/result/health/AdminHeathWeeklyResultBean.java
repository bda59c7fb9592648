/*
 * Holds the series for the health-code trend as a list of daily rows, each with a date string and
 * four counts. Rows keep the order in which they are set; nothing here sorts them or fills in
 * missing dates.
 */
package com.beldeno.jjb.bean.datamanage.result.health;

import java.util.List;

/**
 * 健康码趋势：每天一行
 */
public class AdminHeathWeeklyResultBean {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<HealthListBean> healthList;

    public List<HealthListBean> getHealthList() {
        return healthList;
    }

    public void setHealthList(List<HealthListBean> healthList) {
        this.healthList = healthList;
    }

    /**
     * date 格式 yyyy-MM-dd
     */
    public static class HealthListBean {

        private String date;
        /**
         * The counts are ints that default to 0, so a missing number reads as zero.
         */
        private int allPersonCount;
        private int countGreen;
        private int countYellow;
        private int countRed;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getAllPersonCount() {
            return allPersonCount;
        }

        public void setAllPersonCount(int allPersonCount) {
            this.allPersonCount = allPersonCount;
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
    }
}
