package com.beldeno.jjb.bean.datamanage.result.monitor;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Represents one row of a multi-type list as an item-type code plus the payload for that kind of
 * row. Each constructor fills the code and one kind of payload. The one-argument form fills no
 * payload. The health form also takes person counts, and the nuclein and vaccine forms take their
 * summary. Every payload field the chosen constructor skips stays null until a setter fills it.
 * Callers therefore read the getter that matches getItemType and must handle null for the rest.
 */
public class AdminMonitorMultiResultBean implements MultiItemEntity {
    /**
     * getItemType returns these codes, and the list adapter chooses a row layout from them. No
     * constructor checks that the code passed is one of these four.
     */
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_HEALTH = 2;
    public static final int ITEM_NUCLEIN = 3;
    public static final int ITEM_VACCINE = 4;


    int itemType;

    /**
     * Each payload is an AdminMonitorResultBean nested summary or a person bean, and only the ones
     * a constructor or setter touched are non-null.
     */
    AdminMonitorResultBean.NucleinBean nucleinBean;
    AdminMonitorResultBean.VaccineBean vaccineBean;
    AdminMonitorResultBean.HealthBean healthBean;
    AdminMonitorPersonBean personBean;


    /**
     * Sets only the type code, so all four payload fields stay null.
     */
    public AdminMonitorMultiResultBean(int itemType) {

        this.itemType = itemType;
    }

    /**
     * This is the only constructor that fills two payloads: the health summary and the person
     * counts are supplied together.
     */
    public AdminMonitorMultiResultBean(int itemType, AdminMonitorResultBean.HealthBean healthBean, AdminMonitorPersonBean personBean) {
        this.itemType = itemType;
        this.healthBean = healthBean;
        this.personBean = personBean;
    }

    /**
     * Fills only the nuclein payload; health, vaccine and person stay null.
     */
    public AdminMonitorMultiResultBean(int itemType, AdminMonitorResultBean.NucleinBean nucleinBean) {
        this.itemType = itemType;
        this.nucleinBean = nucleinBean;
    }

    /**
     * Fills only the vaccine payload; health, nuclein and person stay null.
     */
    public AdminMonitorMultiResultBean(int itemType, AdminMonitorResultBean.VaccineBean vaccineBean) {
        this.itemType = itemType;
        this.vaccineBean = vaccineBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public AdminMonitorResultBean.HealthBean getHealthBean() {
        return healthBean;
    }

    /**
     * Setters can attach or replace any payload whatever itemType holds, so nothing here keeps the
     * type code and payload in step.
     */
    public void setHealthBean(AdminMonitorResultBean.HealthBean healthBean) {
        this.healthBean = healthBean;
    }

    public AdminMonitorResultBean.NucleinBean getNucleinBean() {
        return nucleinBean;
    }

    public void setNucleinBean(AdminMonitorResultBean.NucleinBean nucleinBean) {
        this.nucleinBean = nucleinBean;
    }

    public AdminMonitorResultBean.VaccineBean getVaccineBean() {
        return vaccineBean;
    }

    public void setVaccineBean(AdminMonitorResultBean.VaccineBean vaccineBean) {
        this.vaccineBean = vaccineBean;
    }

    public AdminMonitorPersonBean getPersonBean() {
        return personBean;
    }

    public void setPersonBean(AdminMonitorPersonBean personBean) {
        this.personBean = personBean;
    }
}
