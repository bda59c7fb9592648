/*
 * Base for fragments that inflate the layout from setLayout, tint the status bar, and then call
 * initView, initData and initListener in that order. It keeps the host activity for starting other
 * screens.
 */
package com.common.lib_base.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

public abstract class BaseFragment extends Fragment {
    public String mTag;//包含子类的类名称

    public Context mContext;
    public AppCompatActivity mActivity;   //activity的实例

    public BaseFragment() {
        // For a subclass HomeFragment this gives "HomeFragment--".
        mTag = getClass().getSimpleName() + "--";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);

        mContext = getActivity();
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        mActivity = (AppCompatActivity) getActivity();

        setStatusBar();
        // initView runs before initData and initListener, so those two can use views it has set
        // up.
        initView(view);
        initData();
        initListener(view);
        return view;
    }

    public void setStatusBar() {
        // Where dark status bar text is supported it is turned on. Otherwise both bars are set to
        // black and dark mode is left to ImmersionBar.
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

    public abstract void initView(View view);

    public abstract void initData();

    public abstract void initListener(View view);

    public abstract int setLayout();

    public void startActivity(@NonNull Class<?> clz) {
        startActivity(new Intent(mContext, clz));
    }

    //生命周期的作用：跳转到另外一个页面时，就finished
    public void startActivityAndFinish(Class c) {
        Intent intent = new Intent(mActivity, c);//意图
        // A flag value of 0 adds no flags.
        intent.addFlags(0);
        startActivity(intent);
        // mActivity is set only in onCreateView, so calling this before then fails on null.
        mActivity.finish();
    }
}
