package com.beldeno.jjb.ui.activity.login;

import android.view.View;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the 女 option in the sex popup. NoDoubleClickAspect decides whether each click runs.
 */
class AccountInfoFillActivity$3 implements View.OnClickListener{

    final AccountInfoFillActivity activity;

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        preClinit();
    }
    private static void preClinit() {
        Factory factory = new Factory("AccountInfoFillActivity.java", AccountInfoFillActivity$3.class);
        // The name and parameter type given here must match onClick in this class.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.AccountInfoFillActivity$3", "android.view.View", "view", "", "void"), 425);
    }

    AccountInfoFillActivity$3(AccountInfoFillActivity activity) {
        this.activity=activity;

    }

    @NoDoubleClick
    @Override

    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // The array order [this, view, joinPoint] is what AjcClosure1.run unpacks.
            ProceedingJoinPoint linkClosureAndJoinPoint = new AccountInfoFillActivity$3$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.aroundJoinPoint(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Writes 女, turns the text black and closes the popup. Closing does nothing when no popup is
     * set.
     */
    static final void onClick_aroundBody0(AccountInfoFillActivity$3 listener, View view, JoinPoint joinPoint) {//真正的onClick
        listener.activity.tv_sex.setText("女");
        listener.activity.tv_sex.setTextColor(listener.activity.getResources().getColor(R.color.black));
        listener.activity.closePopupWindow();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
