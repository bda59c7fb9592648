/*
 * Names the reminder setting to delete by its numeric id, which reads 0 if unset.
 */
package com.beldeno.jjb.bean.datamanage.request;

/**
 * 删除核酸结果提醒设置
 */
public class NucleinSettingRemoveRequestBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
