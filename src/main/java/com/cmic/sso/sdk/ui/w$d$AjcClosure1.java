package com.cmic.sso.sdk.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The aspect calls this to run the click body. state must be {span, view, join point}.
 */
public class w$d$AjcClosure1 extends AroundClosure { public w$d$AjcClosure1(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        w$d.onClick_aroundBody0((w$d) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
