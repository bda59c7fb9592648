package com.beldeno.jjb.ui.activity.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onClick body when the aspect proceeds. Its state holds the activity, view and join
 * point in the order onClick packed them.
 */
public class PwdModifiActivity$AjcClosure1 extends AroundClosure {
    public PwdModifiActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PwdModifiActivity.onClick_aroundBody0((PwdModifiActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
