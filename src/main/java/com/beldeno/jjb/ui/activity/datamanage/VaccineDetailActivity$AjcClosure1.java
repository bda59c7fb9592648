package com.beldeno.jjb.ui.activity.datamanage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Calls getDataBody when NetworkCheckAspect proceeds. State order must match the args built in
 * getData: activity, then join point.
 */
public class VaccineDetailActivity$AjcClosure1 extends AroundClosure {

    public VaccineDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        VaccineDetailActivity.getDataBody((VaccineDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
