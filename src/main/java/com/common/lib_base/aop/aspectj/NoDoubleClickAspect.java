/*
 * Drops repeated clicks on methods marked @NoDoubleClick by running around each such method and
 * calling it only when enough time has passed since the last click let through. One static
 * timestamp serves every handler, so a click on one view can block a click on another. The single
 * aspect instance is created when the class loads and handed out by aspectOf.
 */
package com.common.lib_base.aop.aspectj;

import android.content.res.Resources;
import android.view.View;

import com.common.lib_base.aop.annotation.NoDoubleClick;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class NoDoubleClickAspect {
    public static NoDoubleClickAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    /**
     * Time of the last click let through, shared by every @NoDoubleClick handler.
     */
    private static long mLastClickTime;

    static {
        // Any failure to create the instance is kept rather than thrown, so the class still loads
        // and aspectOf reports the cause later.
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new NoDoubleClickAspect();
    }

    /**
     * Throws NoAspectBoundException, carrying the stored cause, when the instance could not be
     * created.
     */
    public static NoDoubleClickAspect aspectOf() {
        NoDoubleClickAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.common.lib_base.aop.aspectj.NoDoubleClickAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Lets code outside the class set the shared click time; setting a far-past value such as
     * Long.MIN_VALUE / 2 makes the next click pass, and halving keeps now minus it from
     * overflowing.
     */
    public static void ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(long time) {
        mLastClickTime = time;
    }

    @Pointcut("execution(@com.common.lib_base.aop.annotation.NoDoubleClick * *(..))")
    public void methodAnnotated() {

    }

    /**
     * A click on a view listed in except/exceptIdName always runs; any other runs only when at
     * least value() ms have passed since the last click let through. Without the annotation, or
     * when the lookup fails, the click runs.
     */
    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        NoDoubleClick annotation;
        View view;
        try {
            Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
            annotation = method == null ? null : method.getAnnotation(NoDoubleClick.class);
            view = findViewInMethodArgs(joinPoint.getArgs());
        } catch (Exception e) {
            joinPoint.proceed();
            return;
        }
        if (annotation == null) {
            joinPoint.proceed();
            return;
        }
        // An excepted click also refreshes the shared time, so it restarts the interval for every
        // other guarded handler.
        if ((view != null && isExcept(annotation, view)) || canClick(annotation.value())) {
            mLastClickTime = System.currentTimeMillis();
            joinPoint.proceed();
        }
    }

    private boolean isExcept(NoDoubleClick annotation, View view) {
        int viewId = view.getId();
        for (int exceptId : annotation.except()) {
            if (exceptId == viewId) {
                return true;
            }
        }
        Resources resources = view.getResources();
        for (String exceptIdName : annotation.exceptIdName()) {
            if (resources.getIdentifier(exceptIdName, "id", view.getContext().getPackageName()) == viewId) {
                return true;
            }
        }
        return false;
    }

    /**
     * With minDelay 1000, a last click at t=0 makes a click at t=400 fail and one at exactly
     * t=1000 pass.
     */
    public boolean canClick(int minDelay) {
        return System.currentTimeMillis() - mLastClickTime >= minDelay;
    }

    /**
     * The first View among the handler's arguments, or null.
     */
    public View findViewInMethodArgs(Object[] args) {
        // A handler with no arguments yields no view, so no exception can apply to it.
        if (args == null) {
            return null;
        }
        for (Object arg : args) {
            if (arg instanceof View) {
                return (View) arg;
            }
        }
        return null;
    }
}
