/*
 * Runs the district header's click for the around-advice: run casts its stored state, in the order
 * listener, view, join point that BrandFilterClickListener.onClick builds, and calls onClickBody.
 */
package com.beldeno.jjb.ui.activity.nucleicacid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BrandFilterClickClosure extends AroundClosure {
    public BrandFilterClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        BrandFilterClickListener.onClickBody((BrandFilterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
