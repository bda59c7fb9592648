package com.beldeno.jjb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyApplication$AjcClosure9 extends AroundClosure {
    public MyApplication$AjcClosure9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Forwards the stored MyApplication and JoinPoint to initMultiDex_aroundBody8 when the
        // aspect proceeds.
        MyApplication.initMultiDex_aroundBody8((MyApplication) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
