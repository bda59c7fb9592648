/*
 * Pairs a name with a count for a dashboard row. Since a two-argument constructor is declared,
 * Java provides no no-argument one, so each instance is built with both values; the setters can
 * still change them later.
 */
package com.beldeno.jjb.bean.datamanage.result.monitor;

/**
 * 数据看板核酸一行：名称与人数（进度条）
 */
public class AdminMonitorNucleinBean {

    private String name;
    private int num;

    public AdminMonitorNucleinBean(String name, int num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
