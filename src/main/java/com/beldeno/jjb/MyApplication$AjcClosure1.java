package com.beldeno.jjb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyApplication$AjcClosure1 extends AroundClosure {
    public MyApplication$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Uses the stored state rather than the argument. Indices 0 and 1 must match the array
        // built in onCreate.
        MyApplication.onCreate_aroundBody0((MyApplication) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
