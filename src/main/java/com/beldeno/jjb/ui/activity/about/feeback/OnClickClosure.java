/*
 * Closure handed to NoDoubleClickAspect for FeedbackActivity clicks; run unpacks the activity,
 * clicked view and join point from state, in that order, and calls onClickBody.
 */
package com.beldeno.jjb.ui.activity.about.feeback;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackActivity.onClickBody((FeedbackActivity)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
