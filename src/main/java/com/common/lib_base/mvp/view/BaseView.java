/*
 * The contract a screen offers request subscribers: show loading, hide loading, and show an error
 * message.
 */
package com.common.lib_base.mvp.view;

/**
 * 所有View的基类：加载中、加载完成、错误信息
 */
public interface BaseView {
    void showLoading();

    void dismissLoading();

    void showError(String msg);
}
