package com.beldeno.jjb.ui.activity.datamanage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NucleinSetActivity$GetDataClosure extends AroundClosure {
    public NucleinSetActivity$GetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NucleinSetActivity.getDataAroundBody((NucleinSetActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
