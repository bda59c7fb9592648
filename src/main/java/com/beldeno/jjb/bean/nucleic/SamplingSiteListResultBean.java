/*
 * Holds the result of a nearby sampling-site query: an outer bean with a list of site entries,
 * each carrying display strings, coordinates and phone numbers. Both classes are plain
 * getter/setter beans filled by whatever deserializes the response. Their toString methods print
 * only a short summary, for logging.
 */
package com.beldeno.jjb.bean.nucleic;

import java.util.List;

/**
 * 附近采样点列表
 */
public class SamplingSiteListResultBean {

    /**
     * Stays null if never set, so callers check it before iterating.
     */
    private List<ListBean> list;

    @Override
    public String toString() {
        // Relies on List.toString, which calls ListBean.toString on each entry, so each site shows
        // only its name, distance text and status id.
        return "SamplingSiteListResultBean{list=" + list + "}";
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * serviceStatusId: 0 畅通，1 忙碌，2 拥挤，3 休息；meter1 为距离文字
     */
    public static class ListBean {

        private String orgName;
        private String address;
        private String levelName;
        /**
         * Text as delivered, not a number; no distance is computed here.
         */
        private String meter1;
        /**
         * serviceStatus is the display text and serviceStatusId the numeric code; nothing here
         * keeps the two in step.
         */
        private String serviceStatus;
        private int serviceStatusId;
        private String workTimeOriginText;
        /**
         * Latitude and longitude default to 0.0 when absent, which cannot be told apart from a
         * real 0.0 coordinate.
         */
        private double gisLat;
        private double gisLng;
        /**
         * Null when unset; a site can list several numbers.
         */
        private List<String> phoneList;

        @Override
        public String toString() {
            // Prints only orgName, meter1 and serviceStatusId; address, coordinates and phones do
            // not appear.
            return "ListBean{orgName='" + orgName + "', meter1='" + meter1 + "', serviceStatusId=" + serviceStatusId + "}";
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getMeter1() {
            return meter1;
        }

        public void setMeter1(String meter1) {
            this.meter1 = meter1;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public int getServiceStatusId() {
            return serviceStatusId;
        }

        public void setServiceStatusId(int serviceStatusId) {
            this.serviceStatusId = serviceStatusId;
        }

        public String getWorkTimeOriginText() {
            return workTimeOriginText;
        }

        public void setWorkTimeOriginText(String workTimeOriginText) {
            this.workTimeOriginText = workTimeOriginText;
        }

        public double getGisLat() {
            return gisLat;
        }

        public void setGisLat(double gisLat) {
            this.gisLat = gisLat;
        }

        public double getGisLng() {
            return gisLng;
        }

        public void setGisLng(double gisLng) {
            this.gisLng = gisLng;
        }

        public List<String> getPhoneList() {
            return phoneList;
        }

        public void setPhoneList(List<String> phoneList) {
            this.phoneList = phoneList;
        }
    }
}
