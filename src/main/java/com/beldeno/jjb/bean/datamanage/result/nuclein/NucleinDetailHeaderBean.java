/*
 * Holds header data for a nuclein detail view: a now string and five counts.
 * NucleinDetailMultiResultBean carries it as the payload of a header row. All fields can be
 * changed through setters and default to 0 or null.
 */
package com.beldeno.jjb.bean.datamanage.result.nuclein;

public class NucleinDetailHeaderBean {

    private String now;

    /**
     * Each count is an independent int; nothing here checks that invalidCount or collectCount
     * stays within allPersonCount.
     */
    private int allPersonCount;
    private int teamCount;
    private int invalidCount;
    private int collectCount;
    /**
     * Unlike the other fields, this one is package-private, so code in the same package can read
     * or write it without the accessors.
     */
    int projectCount;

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

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }
}
