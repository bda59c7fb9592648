/*
 * Keeps the application context in a static field when the process starts. Code without its own
 * Context, such as AppUtils, reaches it through getContext.
 */
package com.common.lib_base;

import android.app.Application;
import android.content.Context;

/**
 * 基础Application：保存全局的Application Context
 */
public class CommonApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
