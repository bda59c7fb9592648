package com.beldeno.jjb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyApplication$AjcClosure3 extends AroundClosure {
    public MyApplication$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Forwards the stored MyApplication and JoinPoint to initBugly_aroundBody2 when the aspect
        // proceeds.
        MyApplication.initBugly_aroundBody2((MyApplication) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
