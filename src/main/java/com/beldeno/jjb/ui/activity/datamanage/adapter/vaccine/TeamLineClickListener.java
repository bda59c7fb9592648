/*
 * Expands or collapses a team's detail line when its header line is clicked. onClick wraps the
 * click in a join point and a TeamLineClickClosure and passes them to
 * NoDoubleClickAspect.aroundJoinPoint. The toggle in onClickBody runs only if that closure is run.
 * The static part used for the join point is built once in the static initializer, before any
 * click can arrive.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.vaccine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Toggles the team detail row; clicks are routed through NoDoubleClickAspect
class TeamLineClickListener implements View.OnClickListener {
    /**
     * Set by initStaticParts in the static block; makeJP in onClick reads it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final VaccineDetailProjectTeamAdapter outer;
    /**
     * Views of the one row this listener was created for.
     */
    final LinearLayout itemTeamLine2;
    final ImageButton ivArrowDown;
    final ImageButton ivArrowUp;

    TeamLineClickListener(VaccineDetailProjectTeamAdapter outer, LinearLayout itemTeamLine2, ImageButton ivArrowDown, ImageButton ivArrowUp) {
        this.outer = outer;
        this.itemTeamLine2 = itemTeamLine2;
        this.ivArrowDown = ivArrowDown;
        this.ivArrowUp = ivArrowUp;
    }

    /**
     * Each click flips the detail line and shows the arrow for the opposite action.
     */
    static final void onClickBody(TeamLineClickListener listener, View view, JoinPoint joinPoint) {
        // Visibility is the only toggle state, so both GONE and INVISIBLE count as collapsed and
        // expand on click.
        if (listener.itemTeamLine2.getVisibility() == View.VISIBLE) {
            listener.itemTeamLine2.setVisibility(View.GONE);
            listener.ivArrowDown.setVisibility(View.VISIBLE);
            listener.ivArrowUp.setVisibility(View.GONE);
        } else {
            listener.itemTeamLine2.setVisibility(View.VISIBLE);
            listener.ivArrowDown.setVisibility(View.GONE);
            listener.ivArrowUp.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // This order must match the casts in TeamLineClickClosure.run.
            Object[] state = new Object[]{this, v, joinPoint};
            aspect.aroundJoinPoint((new TeamLineClickClosure(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VaccineDetailProjectTeamAdapter.java", TeamLineClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.adapter.vaccine.TeamLineClickListener", "android.view.View", "v", "", "void"), 103);
    }

    static {
        initStaticParts();
    }
}
