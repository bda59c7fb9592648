package com.beldeno.jjb.ui.activity.message.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageSelfAdapter$1$AjcClosure1 extends AroundClosure {
    public MessageSelfAdapter$1$AjcClosure1(Object[] state) {
        super(state);
    }

    /**
     * Unpacks the state in the order onClick packed it (listener, view, join point), then runs the
     * click body.
     */
    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        MessageSelfAdapter$1.onClick_aroundBody0((MessageSelfAdapter$1)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
        return null;
    }
}
