/*
 * Carries the listener, the clicked view and the join point into the aspect's around advice. When
 * the advice proceeds, run unpacks them in that order and performs the team-line toggle.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.health;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

class TeamLineClickClosure extends AroundClosure {
    TeamLineClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TeamLineClickListener.toggleTeamLine((TeamLineClickListener) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
