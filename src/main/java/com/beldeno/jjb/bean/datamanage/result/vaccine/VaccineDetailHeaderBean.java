/*
 * Holds header data for a vaccine detail view. It repeats the top-level count fields and now
 * string of VaccineDetailResultBean, without tmap1 or the project list. VaccineDetailMultiBean
 * carries it as a header row payload.
 */
package com.beldeno.jjb.bean.datamanage.result.vaccine;

public class VaccineDetailHeaderBean {

    /**
     * Package-private, unlike the private counts below, so code in the same package can set it
     * directly.
     */
    String now;



    /**
     * The dose counts are independent, and nothing checks that they add up to allPersonCount. For
     * example, 3, 4, 2 and 1 need not match an allPersonCount of 10.
     */
    private int neverCount;
    private int onceCount;
    private int twiceCount;
    private int thriceCount;
    private int teamCount;
    private int projectCount;
    private int allPersonCount;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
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
}
