/*
 * Closure handed to NoDoubleClickAspect for popup button clicks; run unpacks the listener, view
 * and join point from state, in that order, and calls PopClickListener.onClickBody.
 */
package com.beldeno.jjb.ui.activity.about.feeback;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PopClickListenerClosure extends AroundClosure {

    public PopClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PopClickListener.onClickBody((PopClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
