package com.beldeno.jjb.ui.activity.datamanage;

import android.view.View;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//完成 按钮的点击监听
class VaccineDetailActivity$5 implements View.OnClickListener {
    /**
     * Built once at class load and wrapped per click with the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final VaccineDetailActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VaccineDetailActivity.java", VaccineDetailActivity$5.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity$5",
                        "android.view.View", "v", "", "void"), 322);
    }

    VaccineDetailActivity$5(VaccineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the ids chosen in onSelected. The popup closes whether or not getData's network check
     * lets the request through.
     */
    static final void onClickBody(VaccineDetailActivity$5 vaccineDetailActivity$5, View view, JoinPoint joinPoint) {
        //查询接口
        vaccineDetailActivity$5.activity.getData();
        // Non-null here, since this listener is only attached inside showSelectPersonPop after the
        // popup is created.
        vaccineDetailActivity$5.activity.popupWindow.dismiss();
        vaccineDetailActivity$5.activity.showPopSelectUI();
    }

    @Override
    public void onClick(View view) {
        // onClickBody runs only if NoDoubleClickAspect proceeds the closure. Throwables are
        // rethrown unchecked.
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            NoDoubleClickAspect aspectOf = NoDoubleClickAspect.aspectOf();
            Object[] args = {this, view, makeJP};
            aspectOf.aroundJoinPoint(new VaccineDetailActivity$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
