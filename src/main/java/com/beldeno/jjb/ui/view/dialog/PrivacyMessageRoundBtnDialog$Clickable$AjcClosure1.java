package com.beldeno.jjb.ui.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the Clickable span's forwarding body once NoDoubleClickAspect proceeds.
 */
public class PrivacyMessageRoundBtnDialog$Clickable$AjcClosure1 extends AroundClosure {
    public PrivacyMessageRoundBtnDialog$Clickable$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order {span, view, join point} must match the args array built in
        // Clickable.onClick, or these casts fail.
        PrivacyMessageRoundBtnDialog.Clickable.onClick_aroundBody0((PrivacyMessageRoundBtnDialog.Clickable) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
