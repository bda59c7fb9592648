/*
 * Runs the activity's own clicks for the around-advice: run casts its stored state, in the order
 * activity, view, join point built in the activity's onClick, and calls onClickBody.
 */
package com.beldeno.jjb.ui.activity.nucleicacid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SamplingSiteClickClosure extends AroundClosure {
    public SamplingSiteClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        NucleicAcidSamplingSiteActivity.onClickBody((NucleicAcidSamplingSiteActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
