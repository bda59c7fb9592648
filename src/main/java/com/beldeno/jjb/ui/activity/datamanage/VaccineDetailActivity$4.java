package com.beldeno.jjb.ui.activity.datamanage;

import android.view.View;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//重置 按钮的点击监听
class VaccineDetailActivity$4 implements View.OnClickListener {
    /**
     * Built once at class load and wrapped per click with the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final VaccineDetailActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VaccineDetailActivity.java", VaccineDetailActivity$4.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity$4",
                        "android.view.View", "v", "", "void"), 314);
    }

    VaccineDetailActivity$4(VaccineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Resets through the activity: it closes the popup, clears the ids and sends a new request.
     */
    static final void onClickBody(VaccineDetailActivity$4 vaccineDetailActivity$4, View view, JoinPoint joinPoint) {
        vaccineDetailActivity$4.activity.resetData();
    }

    @Override
    public void onClick(View view) {
        // onClickBody runs only if NoDoubleClickAspect proceeds the closure. Throwables are
        // rethrown unchecked.
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            NoDoubleClickAspect aspectOf = NoDoubleClickAspect.aspectOf();
            Object[] args = {this, view, makeJP};
            aspectOf.aroundJoinPoint(new VaccineDetailActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
