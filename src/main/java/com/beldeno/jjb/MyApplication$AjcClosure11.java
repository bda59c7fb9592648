package com.beldeno.jjb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyApplication$AjcClosure11 extends AroundClosure {
    public MyApplication$AjcClosure11(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Forwards the stored MyApplication and JoinPoint to intiJPVer_aroundBody10 when the
        // aspect proceeds.
        MyApplication.intiJPVer_aroundBody10((MyApplication) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
