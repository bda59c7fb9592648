package com.beldeno.jjb.ui.activity.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the onClick body when the aspect proceeds. Its state holds the activity, view and join
 * point in the order onClick packed them.
 */
public class RegisterSmsActivity$AjcClosure1 extends AroundClosure {
    public RegisterSmsActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        RegisterSmsActivity.onClick_aroundBody0((RegisterSmsActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
