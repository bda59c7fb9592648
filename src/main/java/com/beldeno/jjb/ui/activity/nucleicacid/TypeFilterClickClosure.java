/*
 * Runs the type header's click for the around-advice: run casts its stored state, in the order
 * listener, view, join point that TypeFilterClickListener.onClick builds, and calls onClickBody.
 */
package com.beldeno.jjb.ui.activity.nucleicacid;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TypeFilterClickClosure extends AroundClosure {
    public TypeFilterClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TypeFilterClickListener.onClickBody((TypeFilterClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
