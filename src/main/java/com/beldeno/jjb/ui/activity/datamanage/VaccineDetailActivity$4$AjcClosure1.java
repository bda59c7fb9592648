package com.beldeno.jjb.ui.activity.datamanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the reset listener's onClickBody when NoDoubleClickAspect proceeds. State order is
 * listener, view, join point.
 */
public class VaccineDetailActivity$4$AjcClosure1 extends AroundClosure {

    public VaccineDetailActivity$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VaccineDetailActivity$4.onClickBody((VaccineDetailActivity$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
