/*
 * Shows centered toasts through one shared Toast, so that a new message cancels the previous one
 * instead of queueing behind it. The four methods differ only in duration and in where the Context
 * comes from: either the caller passes it, or UIUtils.getContext() is used.
 */
package com.common.lib_base.utils.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 封装 吐司
 * 消除重复弹出
 */
public class ToastUtils {
    /**
     * Holds the last Toast shown by any of the four methods, for all callers.
     */
    private static Toast toast;

    public static void showShortToast(Context context, String msg) {
        if (toast == null) {
            // 因为改成单例了 第一次弹出 先new一个 之后在就可以点第一次事加快
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            // Cancelling hides the current toast before its replacement is made. For example, two
            // quick calls with "A" then "B" remove "A" and show "B" at once.
            toast.cancel();
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        // Set on every call, because each makeText returns a new Toast: centered, with zero x and
        // y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(Context context, String msg) {
        if (toast == null) {
            // 因为改成单例了 第一次弹出 先new一个 之后在就可以点第一次事加快
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            toast.cancel();
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Uses UIUtils.getContext() in place of a Context supplied by the caller.
     */
    public static void showShortToast(String msg) {
        if (toast == null) {
            // 因为改成单例了 第一次弹出 先new一个 之后在就可以点第一次事加快
            toast = Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showLongToast(String msg) {
        if (toast == null) {
            // 因为改成单例了 第一次弹出 先new一个 之后在就可以点第一次事加快
            toast = Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.cancel();
            toast = Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_LONG);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
