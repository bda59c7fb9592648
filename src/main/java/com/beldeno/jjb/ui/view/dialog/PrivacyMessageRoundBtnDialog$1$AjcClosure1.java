package com.beldeno.jjb.ui.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the wrapped onClick body of the user-agreement link handler once NoDoubleClickAspect
 * proceeds.
 */
public class PrivacyMessageRoundBtnDialog$1$AjcClosure1 extends AroundClosure {
    public PrivacyMessageRoundBtnDialog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order {handler, view, join point} must match the args array built in onClick,
        // or these casts fail.
        PrivacyMessageRoundBtnDialog$1.onClick_aroundBody0((PrivacyMessageRoundBtnDialog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
