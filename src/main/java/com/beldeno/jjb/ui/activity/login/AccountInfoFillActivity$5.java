package com.beldeno.jjb.ui.activity.login;

import android.view.View;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button of the sex popup. It leaves tv_sex as it was.
 */
class AccountInfoFillActivity$5 implements View.OnClickListener{

    final AccountInfoFillActivity activity;

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        preClinit();
    }
    private static void preClinit() {
        Factory factory = new Factory("AccountInfoFillActivity.java", AccountInfoFillActivity$5.class);
        // The name and parameter type given here must match onClick in this class.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.AccountInfoFillActivity$5", "android.view.View", "view", "", "void"), 445);
    }

    AccountInfoFillActivity$5(AccountInfoFillActivity activity) {
        this.activity=activity;

    }

    @NoDoubleClick
    @Override

    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // The array order [this, view, joinPoint] is what AjcClosure1.run unpacks.
            ProceedingJoinPoint linkClosureAndJoinPoint = new AccountInfoFillActivity$5$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundJoinPoint(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    static final void onClick_aroundBody0(AccountInfoFillActivity$5 listener, View view, JoinPoint joinPoint) {//真正的onClick
        // Does nothing when no popup has been set.
        listener.activity.closePopupWindow();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
