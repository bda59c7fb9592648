/*
 * Reports the stored reminder setting. value is boxed so that a missing setting can arrive as
 * null, while id stays a primitive and reads 0 in that case.
 */
package com.beldeno.jjb.bean.datamanage.result.nuclein;

/**
 * 当前核酸结果提醒设置；未设置时 value 为 null
 */
public class NucleinSettingCurrentResultBean {

    private int id;
    private Integer value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
