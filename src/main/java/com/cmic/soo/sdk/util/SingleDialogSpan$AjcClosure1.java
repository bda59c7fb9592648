package com.cmic.soo.sdk.util;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleDialogSpan$AjcClosure1 extends AroundClosure {
    public SingleDialogSpan$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Runs the span's click body with the view and join point captured in onClick; it always
     * returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleDialogSpan.onClick_aroundBody0((SingleDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
