/*
 * Guards methods annotated with NetworkCheck: the around advice takes a Context from the object
 * running the method and lets the call go on only when NetworkUtils reports a network. Otherwise
 * it shows a long toast and opens the network settings. One instance is made in the static
 * initializer and handed out by aspectOf.
 */
package com.common.lib_base.aop.aspectj;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.common.lib_base.utils.NetworkUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class NetworkCheckAspect {
    public static NetworkCheckAspect ajc$perSingletonInstance = null;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            // A failed setup is kept so aspectOf can give it as the cause of
            // NoAspectBoundException.
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new NetworkCheckAspect();
    }

    public static NetworkCheckAspect aspectOf() {
        NetworkCheckAspect aspect = ajc$perSingletonInstance;
        if (aspect == null) {
            throw new NoAspectBoundException("com.common.lib_base.aop.aspectj.NetworkCheckAspect", ajc$initFailureCause);
        }
        return aspect;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@com.common.lib_base.aop.annotation.NetworkCheck * *(..))")
    public void pointActionMenthod() {

    }

    @Around("pointActionMenthod()")
    public void aProceedingJoinPoint(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {


        Context mContext = null;
        Object mObjThis = proceedingJoinPoint.getThis();

        if (mObjThis instanceof Context) {
            mContext = (Context) mObjThis;
        } else if (mObjThis instanceof Fragment) {
            // A detached Fragment returns no activity, which ends in the exception below.
            mContext = ((Fragment) mObjThis).getActivity();
        }

        if (mContext == null) {
            throw new IllegalAccessException("context == null");
        }

        if (NetworkUtils.isNetworkAvaiable(mContext)) {//有网
            proceedingJoinPoint.proceed();
        } else {//没网
            Toast.makeText(mContext, "没有网络", Toast.LENGTH_LONG).show();
            NetworkUtils.goNetSettings(mContext);
        }

    }

}
