package com.beldeno.jjb.ui.activity.datamanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NucleinSetActivity$OnClickClosure extends AroundClosure {
    public NucleinSetActivity$OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NucleinSetActivity.onClickAroundBody((NucleinSetActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
