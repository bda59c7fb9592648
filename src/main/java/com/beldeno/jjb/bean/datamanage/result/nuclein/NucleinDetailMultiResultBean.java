/*
 * Represents one row of a nuclein detail list as a type code plus either a header bean or a list
 * of project entries. The header constructor leaves projectList null, and the list constructor
 * leaves headerBean null. Callers read the getter that matches getItemType. No field has a setter,
 * so a row's content is fixed once it is built.
 */
package com.beldeno.jjb.bean.datamanage.result.nuclein;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NucleinDetailMultiResultBean implements MultiItemEntity {

    /**
     * These codes are what getItemType reports to the adapter, but neither constructor checks the
     * code it is given.
     */
    public static final int ITEM_HEADER = 1;
    public static final int ITEM_PROJECT = 2;



    int itemType;
    NucleinDetailHeaderBean headerBean;

    List<NucleinDetailResultBean.ProjectListBean> projectList;

    public NucleinDetailMultiResultBean(int itemType, NucleinDetailHeaderBean headerBean) {
        this.itemType = itemType;
        this.headerBean = headerBean;
    }

    /**
     * Stores the caller's list reference as passed, so later changes to that list show through
     * getProjectList.
     */
    public NucleinDetailMultiResultBean(int itemType, List<NucleinDetailResultBean.ProjectListBean> projectList) {
        this.itemType = itemType;
        this.projectList = projectList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<NucleinDetailResultBean.ProjectListBean> getProjectList() {
        return projectList;
    }

    public NucleinDetailHeaderBean getHeaderBean() {
        return headerBean;
    }
}
