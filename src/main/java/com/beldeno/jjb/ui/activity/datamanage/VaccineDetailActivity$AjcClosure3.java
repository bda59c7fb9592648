package com.beldeno.jjb.ui.activity.datamanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls onClickBody when NoDoubleClickAspect proceeds. State order is activity, view, join point,
 * matching onClick's args.
 */
public class VaccineDetailActivity$AjcClosure3 extends AroundClosure {

    public VaccineDetailActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VaccineDetailActivity.onClickBody((VaccineDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
