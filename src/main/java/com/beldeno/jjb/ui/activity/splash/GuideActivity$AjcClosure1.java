package com.beldeno.jjb.ui.activity.splash;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GuideActivity$AjcClosure1 extends AroundClosure {
    public GuideActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Unpacks the activity, view and join point that onClick stored, in that order, then calls
        // handleClick.
        Object[] state = this.state;
        GuideActivity.handleClick((GuideActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
