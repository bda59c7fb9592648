package com.beldeno.jjb.bean.datamanage.result.monitor;

/**
 * Mirrors the two person counts and the now string of AdminMonitorResultBean.
 * AdminMonitorMultiResultBean pairs it with a health summary in one row. The no-argument
 * constructor leaves both counts at 0 and now null. The three-argument constructor sets all fields
 * at once, and setters can change any of them later.
 */
public class AdminMonitorPersonBean {
    private int personCountAll;
    private int personCountMonitor;
    /**
     * Kept as a raw string, with no parsing or format check.
     */
    private String now;

    public AdminMonitorPersonBean() {
    }

    public AdminMonitorPersonBean(int personCountAll, int personCountMonitor, String now) {
        this.personCountAll = personCountAll;
        this.personCountMonitor = personCountMonitor;
        this.now = now;
    }

    public int getPersonCountAll() {
        return personCountAll;
    }

    public void setPersonCountAll(int personCountAll) {
        this.personCountAll = personCountAll;
    }

    public int getPersonCountMonitor() {
        return personCountMonitor;
    }

    public void setPersonCountMonitor(int personCountMonitor) {
        this.personCountMonitor = personCountMonitor;
    }

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }
}
