package com.beldeno.jjb.ui.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the wrapped onClick body of the privacy-policy link handler once NoDoubleClickAspect
 * proceeds.
 */
public class PrivacyMessageRoundBtnDialog$2$AjcClosure1 extends AroundClosure {
    public PrivacyMessageRoundBtnDialog$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order {handler, view, join point} must match the args array built in onClick,
        // or these casts fail.
        PrivacyMessageRoundBtnDialog$2.onClick_aroundBody0((PrivacyMessageRoundBtnDialog$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
