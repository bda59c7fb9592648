package com.beldeno.jjb.ui.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the dialog's button-click body once NoDoubleClickAspect proceeds.
 */
public class PrivacyMessageRoundBtnDialog$AjcClosure1 extends AroundClosure {
    public PrivacyMessageRoundBtnDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order {dialog, view, join point} must match the args array built in onClick,
        // or these casts fail.
        PrivacyMessageRoundBtnDialog.onClick_aroundBody0((PrivacyMessageRoundBtnDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
