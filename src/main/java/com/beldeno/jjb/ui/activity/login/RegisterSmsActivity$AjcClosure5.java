package com.beldeno.jjb.ui.activity.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the getPhoneSmsData body when the network check aspect proceeds. Its state holds the
 * activity, then the join point.
 */
public class RegisterSmsActivity$AjcClosure5 extends AroundClosure {
    public RegisterSmsActivity$AjcClosure5(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        RegisterSmsActivity.getPhoneSmsData_aroundBody4((RegisterSmsActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
