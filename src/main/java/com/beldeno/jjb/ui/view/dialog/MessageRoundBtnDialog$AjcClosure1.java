package com.beldeno.jjb.ui.view.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageRoundBtnDialog$AjcClosure1 extends AroundClosure
{

    @Override
    public Object run(Object[] args)
    {
        // Index order must match the {dialog, view, joinPoint} array built in onClick.
        Object[] values = this.state;
        MessageRoundBtnDialog.onClick_aroundBody0((MessageRoundBtnDialog) values[0], (View) values[1], (JoinPoint) values[2]);
        // onClick returns void, so the closure has no result.
        return null;
    }

    public MessageRoundBtnDialog$AjcClosure1(Object[] state)
    {
        super(state);
    }
}
