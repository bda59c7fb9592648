package com.beldeno.jjb.ui.activity.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the getSmsData body when the network check aspect proceeds. Its state holds the activity,
 * then the join point.
 */
public class RegisterSmsActivity$AjcClosure3 extends AroundClosure {
    public RegisterSmsActivity$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        RegisterSmsActivity.getSmsData_aroundBody2((RegisterSmsActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
