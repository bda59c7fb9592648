package com.beldeno.jjb.ui.activity.datamanage;

import android.view.View;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//弹窗底部空白区域的点击监听
class VaccineDetailActivity$6 implements View.OnClickListener {
    /**
     * Built once at class load and wrapped per click with the clicked view.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    final VaccineDetailActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VaccineDetailActivity.java", VaccineDetailActivity$6.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity$6",
                        "android.view.View", "v", "", "void"), 331);
    }

    VaccineDetailActivity$6(VaccineDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes without a request. Ids picked in the popup stay in projectIdList and are sent by the
     * next getData.
     */
    static final void onClickBody(VaccineDetailActivity$6 vaccineDetailActivity$6, View view, JoinPoint joinPoint) {
        // Non-null here, since this listener is only attached inside showSelectPersonPop after the
        // popup is created.
        vaccineDetailActivity$6.activity.popupWindow.dismiss();
        vaccineDetailActivity$6.activity.showPopSelectUI();
    }

    @Override
    public void onClick(View view) {
        // onClickBody runs only if NoDoubleClickAspect proceeds the closure. Throwables are
        // rethrown unchecked.
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, view);
            NoDoubleClickAspect aspectOf = NoDoubleClickAspect.aspectOf();
            Object[] args = {this, view, makeJP};
            aspectOf.aroundJoinPoint(new VaccineDetailActivity$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
