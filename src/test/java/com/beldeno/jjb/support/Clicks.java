package com.beldeno.jjb.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

/**
 * Clicks as a person makes them, seconds apart: the @NoDoubleClick guard is one static time for
 * every handler, on the wall clock, so a test's clicks (and those of the test before) would
 * otherwise fall inside the guard's interval and be dropped.
 */
public final class Clicks {
    private Clicks() {
    }

    /** Forgets the last click the guard let through, so the next click counts as the first. */
    public static void forgetLastClick() {
        NoDoubleClickAspect.ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(Long.MIN_VALUE / 2);
    }

    /** A fresh click on v, then the main looper runs what it posted. */
    public static void click(View v) {
        forgetLastClick();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
