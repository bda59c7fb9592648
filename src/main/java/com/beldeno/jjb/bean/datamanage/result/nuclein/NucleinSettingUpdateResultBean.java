package com.beldeno.jjb.bean.datamanage.result.nuclein;

/**
 * 设置核酸结果提醒结果
 */
public class NucleinSettingUpdateResultBean {
}
