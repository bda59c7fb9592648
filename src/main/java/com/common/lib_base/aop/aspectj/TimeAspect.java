/*
 * Logs how long each method annotated with Time takes. The around advice notes the start time,
 * runs the method and then logs its short signature with the elapsed milliseconds. Like the
 * network aspect, it keeps one instance that aspectOf returns.
 */
package com.common.lib_base.aop.aspectj;

import android.util.Log;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class TimeAspect {

    private static final String TAG = "Aspect";
    public static TimeAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new TimeAspect();
    }

    public static TimeAspect aspectOf() {
        TimeAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.common.lib_base.aop.aspectj.TimeAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.common.lib_base.aop.annotation.Time * *(..))")
    public void pointActionMethod() {

    }

    @Around("pointActionMethod()")
    public void methodTime(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.i(TAG, "TimeAspect--begin--");

        Signature signature = joinPoint.getSignature();
        String name = signature.toShortString();
        // Wall-clock start. If it is 1000 and the method ends at 1250, the log reads "cost 250".
        long time = System.currentTimeMillis();

        // A thrown error is printed and rethrown, so the caller still sees it and no cost line is
        // logged.
        try {
            joinPoint.proceed();
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        }

        Log.i(TAG, "TimeAspect--methodTime--" + name + " cost " + (System.currentTimeMillis() - time));
    }
}
