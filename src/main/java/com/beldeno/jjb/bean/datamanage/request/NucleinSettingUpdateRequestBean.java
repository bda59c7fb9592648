/*
 * Carries the single reminder hour count; an unset value reads 0.
 */
package com.beldeno.jjb.bean.datamanage.request;

/**
 * 设置核酸结果提醒：小时数
 */
public class NucleinSettingUpdateRequestBean {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
