package com.cmic.soo.sdk.util;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FirstDialogSpan$AjcClosure1 extends AroundClosure {
    public FirstDialogSpan$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the span's click body with the view and join point captured in onClick; it always
     * returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        FirstDialogSpan.onClick_aroundBody0((FirstDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
