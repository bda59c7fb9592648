/*
 * Base for activities. onCreate inflates the layout a subclass names with setLayout, stores the
 * activity as mContext and mActivity, and styles the status bar. It then calls initView, initData
 * and initListener in that order. It also offers start helpers and logs response objects as JSON.
 */
package com.common.lib_base.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.lib_base.utils.LogUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Simple class name of the running subclass plus "--", prefixed to log lines.
     */
    public String mTag;//包含子类的类名称

    public Context mContext;
    public AppCompatActivity mActivity;   //activity的实例

    public BaseActivity() {
        mTag = getClass().getSimpleName() + "--";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());

        mContext = this;
        mActivity = this;

        // Views are set up before data and listeners, so initData and initListener can use them.
        setStatusBar();
        initView();
        initData();
        initListener();
    }

    public void setStatusBar() {
        // Dark status bar text where the device supports it; otherwise black status and navigation
        // bars with auto dark mode enabled.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)//设置字体颜色为深色
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColorInt(Color.BLACK)
                    .navigationBarColorInt(Color.BLACK)
                    .autoDarkModeEnable(true)
                    .init();
        }
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    public abstract int setLayout();

    public void startActivity(@NonNull Class<?> clz) {
        startActivity(new Intent(mContext, clz));
    }

    //跳转到另外一个页面，并关闭当前页面
    public void startActivityAndFinish(Class<?> clz) {
        startActivity(new Intent(mActivity, clz));
        finish();
    }

    /**
     * 检查接口返回的数据：打印到日志
     */
    public void checkResultData(Object resultData) {
        if (resultData == null) {
            LogUtils.e(mTag + "checkResultData--null");
        } else {
            // Serialises the whole object with a fresh Gson to the error log, so large responses
            // produce long log lines.
            LogUtils.e(mTag + "checkResultData:" + new Gson().toJson(resultData));
        }
    }
}
