package com.beldeno.jjb.bean.datamanage.result.nuclein;

/**
 * 删除核酸结果提醒结果
 */
public class NucleinSettingRemoveResultBean {
}
