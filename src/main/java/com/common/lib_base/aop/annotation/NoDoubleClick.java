package com.common.lib_base.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防止重复点击：两次点击的间隔小于 value 毫秒时，后一次被忽略
 * except / exceptIdName 中的 view id 不受限制
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NoDoubleClick {
    /**
     * 最小点击间隔（毫秒）
     */
    int value() default 1000;

    /**
     * 不受限制的 view id
     */
    int[] except() default {};

    /**
     * 不受限制的 view id 名称
     */
    String[] exceptIdName() default {};
}
