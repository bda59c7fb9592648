/*
 * Marks an interface for AppLocalConfigHandler.create and names the SharedPreferences file that
 * holds its values; without it the default file is used.
 */
package com.common.lib_base.common.local;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注本地配置接口，value 为保存它的 SharedPreferences 文件名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LocalConfig {
    String value();
}
