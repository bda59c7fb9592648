package com.beldeno.jjb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyApplication$AjcClosure5 extends AroundClosure {
    public MyApplication$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Forwards the stored MyApplication and JoinPoint to configUnits_aroundBody4 when the
        // aspect proceeds.
        MyApplication.configUnits_aroundBody4((MyApplication) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
