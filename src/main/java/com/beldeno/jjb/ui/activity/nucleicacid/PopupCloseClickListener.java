/*
 * Closes the shared filter popup when the area below its list is tapped, sending each click
 * through NoDoubleClickAspect. onClick wraps itself, the view and a join point from the static
 * onClickJoinPoint in a PopupCloseClickClosure, and onClickBody runs only when that closure is
 * run. The static part is built when the class loads.
 */
package com.beldeno.jjb.ui.activity.nucleicacid;

import android.view.View;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Closes the filter popup
class PopupCloseClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Source of the popupWindow to close, which initDropDown creates before attaching this
     * listener.
     */
    final NucleicAcidSamplingSiteActivity activity;

    PopupCloseClickListener(NucleicAcidSamplingSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            NoDoubleClickAspect.aspectOf().aroundJoinPoint(new PopupCloseClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the aspect's Throwable unwrapped and never returns.
            throw sneakyThrow(throwable);
        }
    }

    static final void onClickBody(PopupCloseClickListener listener, View v, JoinPoint point) {
        // dismiss fires the activity's dismiss listener, which restores the window alpha the
        // header listeners lowered to 0.2.
        listener.activity.popupWindow.dismiss();
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NucleicAcidSamplingSiteActivity.java", PopupCloseClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.NucleicAcidSamplingSiteActivity$7", "android.view.View", "v", "", "void"), 386);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
