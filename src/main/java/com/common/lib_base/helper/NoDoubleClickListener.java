/*
 * Wraps click handling so that a subclass's onNoDoubleClick runs at most once per throttling
 * window. onClick builds an AspectJ join point for itself and passes it to onClickAdvice.
 * onClickAdvice checks NoDoubleClickAspect (the annotation delay, the excepted view ids and the
 * aspect's last-click time) before it calls onClickBody. onClickBody then applies a second,
 * per-listener gate of MIN_CLICK_DELAY_TIME against lastClickTime, and every path to the subclass
 * goes through it. The static initializer must set up the join-point metadata before any onClick
 * call.
 */
package com.common.lib_base.helper;

import android.content.res.Resources;
import android.view.View;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    /**
     * Window in milliseconds. The comparison is strict, so after a click at T, clicks at T+1500
     * and T+2000 are dropped and one at T+2001 fires.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Starts at 0, so the first click passes because the current epoch time far exceeds 2000. It
     * is updated only when a click is accepted, so dropped clicks don't extend the window.
     */
    private long lastClickTime = 0;
    /**
     * Subclasses put their click logic here instead of overriding onClick.
     */
    protected abstract void onNoDoubleClick(View view);


    @Override
    public void onClick(View v) {
        // Packs the static metadata, this listener and the clicked view into a join point, so the
        // advice can read the method signature and arguments.
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
        NoDoubleClickListener.onClickAdvice(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Join point metadata describing onClick for the around advice below
    private static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPointStaticPart();
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("NoDoubleClickListener.java", NoDoubleClickListener.class);
        // Describes onClick as the execution of a method on this class that takes one View, so
        // getMethod in the advice resolves to this onClick.
        joinPointStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.common.lib_base.helper.NoDoubleClickListener", "android.view.View", "v", "", "void"), 26);
    }

    /**
     * Static and given the listener explicitly, it reads and updates that listener's own
     * lastClickTime, so separate listeners throttle independently.
     */
    private static final void onClickBody(NoDoubleClickListener noDoubleClickListener, View v, JoinPoint jp) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - noDoubleClickListener.lastClickTime > MIN_CLICK_DELAY_TIME) {
            noDoubleClickListener.lastClickTime = currentTimeMillis;
            noDoubleClickListener.onNoDoubleClick(v);
        }
    }

    // NoDoubleClickAspect's around advice applied to onClick
    private static final void onClickAdvice(NoDoubleClickListener noDoubleClickListener, View v, JoinPoint jp, NoDoubleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // Any exception while reading the annotation or querying the aspect falls through to
        // onClickBody in the catch, so the listener's own window still applies.
        try {
            MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
            Method method = methodSignature.getMethod();
            // Without NoDoubleClick on the resolved method, only the listener's own window
            // applies.
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            if (!hasAnnotation) {
                onClickBody(noDoubleClickListener, v, joinPoint);
                return;
            }
            NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
            // Delay passed to the aspect's canClick.
            int minClickDelayTime = annotation.value();
            View view = aspectOf.findViewInMethodArgs(joinPoint.getArgs());
            if (view != null) {
                int viewId = view.getId();
                if (method.isAnnotationPresent(NoDoubleClick.class)) {
                    // A view whose id is listed in except skips canClick. It still stamps the
                    // aspect's last click time, so the next ordinary click is measured from this
                    // one.
                    for (int exceptId : method.getAnnotation(NoDoubleClick.class).except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(System.currentTimeMillis());
                            onClickBody(noDoubleClickListener, v, joinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = method.getAnnotation(NoDoubleClick.class).exceptIdName();
                    Resources resources = view.getResources();
                    for (String exceptIdName : exceptIdNames) {
                        // Names are resolved to ids in the app's own package at click time.
                        if (resources.getIdentifier(exceptIdName, "id", view.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(System.currentTimeMillis());
                            onClickBody(noDoubleClickListener, v, joinPoint);
                            return;
                        }
                    }
                }
                // With an annotated method and a non-excepted view, the aspect's delay decides.
                // When it refuses, control falls through to the same check below.
                if (aspectOf.canClick(minClickDelayTime)) {
                    NoDoubleClickAspect.ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(System.currentTimeMillis());
                    onClickBody(noDoubleClickListener, v, joinPoint);
                    return;
                }
            }
            // Reached when no view is found among the arguments, or when the check above refused.
            if (aspectOf.canClick(minClickDelayTime)) {
                NoDoubleClickAspect.ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(System.currentTimeMillis());
                onClickBody(noDoubleClickListener, v, joinPoint);
            }
        } catch (Exception exception) {
            onClickBody(noDoubleClickListener, v, joinPoint);
        }
    }
}
