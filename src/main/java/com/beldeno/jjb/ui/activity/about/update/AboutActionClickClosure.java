/*
 * Closure the aspect runs to continue a click on AboutAction. run ignores its argument and
 * forwards the stored action, view and join point, in that order, to handleClick.
 */
package com.beldeno.jjb.ui.activity.about.update;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AboutActionClickClosure extends AroundClosure {
    public AboutActionClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AboutAction.handleClick((AboutAction) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
