/*
 * Wraps one part of a VisitorResultBean as a row for the com.chad multi-type list adapter, which
 * calls getItemType to choose a row layout. Each constructor stores the type code and exactly one
 * payload, and leaves the other three payload fields null. The caller must read the getter that
 * matches the type it passed. For example, a row built with ITEM_HEALTH and a HealthBean returns
 * null from getVaccineBean.
 */
package com.beldeno.jjb.bean.visitor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VisitorMultiBean implements MultiItemEntity {
    /**
     * Each row kind has its own code here so the adapter can map each code to its own layout.
     */
    public static final int ITEM_VISITOR = 1;
    public static final int ITEM_HEALTH = 2;
    public static final int ITEM_VACCINE = 3;
    public static final int ITEM_NUCLEIN = 4;
    public static final int ITEM_EMPTY = 5;

    /**
     * Set only by the constructors and never changed afterwards.
     */
    int itemType;
    List<VisitorResultBean.VisitorCountListBean> visitorCountList;
    VisitorResultBean.HealthBean healthBean;
    VisitorResultBean.NucleinBean nucleinBean;
    VisitorResultBean.VaccineBean vaccineBean;


    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * The overload is picked by the static type of the second argument, so a null argument needs a
     * cast to select one.
     */
    public VisitorMultiBean(int itemType, List<VisitorResultBean.VisitorCountListBean> visitorCountList) {
        this.itemType = itemType;
        this.visitorCountList = visitorCountList;
    }

    public VisitorMultiBean(int itemType, VisitorResultBean.HealthBean healthBean) {
        this.itemType = itemType;
        this.healthBean = healthBean;
    }

    public VisitorMultiBean(int itemType, VisitorResultBean.NucleinBean nucleinBean) {
        this.itemType = itemType;
        this.nucleinBean = nucleinBean;
    }

    public VisitorMultiBean(int itemType, VisitorResultBean.VaccineBean vaccineBean) {
        this.itemType = itemType;
        this.vaccineBean = vaccineBean;
    }

    public VisitorResultBean.HealthBean getHealthBean() {
        return healthBean;
    }

    public VisitorResultBean.NucleinBean getNucleinBean() {
        return nucleinBean;
    }

    public VisitorResultBean.VaccineBean getVaccineBean() {
        return vaccineBean;
    }

    public List<VisitorResultBean.VisitorCountListBean> getVisitorCountList() {
        return visitorCountList;
    }
}
