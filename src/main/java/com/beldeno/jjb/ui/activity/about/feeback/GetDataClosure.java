/*
 * Closure handed to NetworkCheckAspect; when the advice proceeds, run unpacks the activity and
 * join point from state and calls getDataBody.
 */
package com.beldeno.jjb.ui.activity.about.feeback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GetDataClosure extends AroundClosure {

    public GetDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FeedbackActivity.getDataBody((FeedbackActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
