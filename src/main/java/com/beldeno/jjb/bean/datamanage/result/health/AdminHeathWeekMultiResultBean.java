/*
 * Wraps a list of weekly health entries together with a row-type code, so a multi-type list
 * adapter can pick a bar-chart or table layout for the row. Both fields are set only in the
 * constructor, and there are no setters.
 */
package com.beldeno.jjb.bean.datamanage.result.health;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AdminHeathWeekMultiResultBean implements MultiItemEntity {
    /**
     * These codes are what getItemType hands to the adapter. The constructor stores any int it is
     * given without checking it against them.
     */
    public static final int BAR_CHART = 1;
    public static final int TABLE = 2;

    int itemType;
    List<AdminHeathWeeklyResultBean.HealthListBean> healthList;

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getHealthList.
     */
    public AdminHeathWeekMultiResultBean(int itemType, List<AdminHeathWeeklyResultBean.HealthListBean> healthList) {
        this.itemType = itemType;
        this.healthList = healthList;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public List<AdminHeathWeeklyResultBean.HealthListBean> getHealthList() {
        return healthList;
    }
}
