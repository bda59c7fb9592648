/*
 * Represents one row of a vaccine detail list as a type code plus either a header bean or a list
 * of project entries. Each constructor fills one payload and leaves the other null, so callers
 * read the getter matching getItemType. No field has a setter.
 */
package com.beldeno.jjb.bean.datamanage.result.vaccine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VaccineDetailMultiBean implements MultiItemEntity {
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_PROJECT = 2;

    int itemType;
    VaccineDetailHeaderBean headerBean;

    public VaccineDetailHeaderBean getHeaderBean() {
        return headerBean;
    }

    /**
     * Declared after the header getter but set only by the list constructor below; it is null for
     * header rows.
     */
    List<VaccineDetailResultBean.ProjectListBean> projectListBean;

    public List<VaccineDetailResultBean.ProjectListBean> getProjectListBean() {
        return projectListBean;
    }

    public VaccineDetailMultiBean(int itemType, VaccineDetailHeaderBean headerBean) {
        this.itemType = itemType;
        this.headerBean = headerBean;
    }

    /**
     * The parameter name differs from the field, but the same list reference is stored, so later
     * changes by the caller stay visible.
     */
    public VaccineDetailMultiBean(int itemType, List<VaccineDetailResultBean.ProjectListBean> vaccineDetailResultBeans) {
        this.itemType = itemType;
        this.projectListBean = vaccineDetailResultBeans;

    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
