/*
 * Tests strings for null or empty, treating the literal text "null" as empty too, and formats a
 * float as integer text.
 */
package com.common.lib_base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public final class StringUtils {
    /**
     * Matches only these exact texts, so "0.000" or " 0" return false.
     */
    public static boolean isNullAndZero(String text) {
        if (text == null || TextUtils.isEmpty(text) || "".equals(text) || "null".equals(text) || "0".equals(text) || "0.00".equals(text) || "0.0".equals(text)) {
            return true;
        }
        return false;

    }

    public static boolean isNull(String text) {
        if (text == null || TextUtils.isEmpty(text) || "".equals(text) || "null".equals(text) || text.length() <= 0) {
            return true;
        }
        return false;

    }

    /**
     * Truncates toward zero: 3.99f gives "3", -2.5f gives "-2", and NaN stays "NaN".
     */
    public static String format(float num) {
        // Plain digits, without the exponent form that float text takes from 1e7 on and below 1e-3.
        String str = Float.isNaN(num) || Float.isInfinite(num) ? num + "" : new BigDecimal(num).toPlainString();
        String[] arr = str.split("\\.");
        return  arr[0] + "";

    }
}
