/*
 * Closure that, when run, passes its stored listener, view and join point to onClickBody.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.vaccine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamLineClickClosure extends AroundClosure {
    public TeamLineClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored; the state order must match the array built in onClick.
        Object[] state = this.state;
        TeamLineClickListener.onClickBody((TeamLineClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
