/*
 * Writes error and info messages to the Android log under one fixed tag, but only when the build's
 * debug logging flag is on. A null message is logged as "null".
 */
package com.common.lib_base.utils;

import android.util.Log;

import com.common.lib_base.BuildConfig;

/**
 * 日志：BuildConfig.LOG_DEBUG 为 false 时不输出，标签为 BuildConfig.LOG_TAG
 */
public class LogUtils {
    public static void e(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.e(BuildConfig.LOG_TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            Log.i(BuildConfig.LOG_TAG, String.valueOf(msg));
        }
    }
}
