package com.beldeno.jjb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyApplication$AjcClosure7 extends AroundClosure {
    public MyApplication$AjcClosure7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Forwards the stored MyApplication and JoinPoint to initBaiduMap_aroundBody6 when the
        // aspect proceeds.
        MyApplication.initBaiduMap_aroundBody6((MyApplication) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
