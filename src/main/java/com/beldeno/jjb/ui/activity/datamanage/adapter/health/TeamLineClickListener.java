/*
 * Handles taps on a team row's first line by toggling that row's detail line and swapping the down
 * and up arrows. onClick does not toggle directly: it builds a join point for the call and passes
 * a TeamLineClickClosure to NoDoubleClickAspect's around advice. The toggle in toggleTeamLine
 * therefore runs only when that advice proceeds.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.health;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * - 班组
 * - RecyclerView 的 行 的点击事件
 */
class TeamLineClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance; each click wraps it into
     * a per-call join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HealthDetailDayProjectTeamAdapter.java", TeamLineClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.datamanage.adapter.health.HealthDetailDayProjectTeamAdapter$1", "android.view.View", "v", "", "void"), 106);
    }

    final HealthDetailDayProjectTeamAdapter adapter;
    /**
     * 详情列表
     */
    final LinearLayout teamLineDetail;
    /**
     * 点击之后隐藏的arrow_down
     */
    final ImageButton arrowDown;
    /**
     * 点击之后显示的arrow_up
     */
    final ImageButton arrowUp;

    TeamLineClickListener(final HealthDetailDayProjectTeamAdapter adapter,

                          final LinearLayout teamLineDetail,
                          final ImageButton arrowDown,
                          final ImageButton arrowUp) {
        this.adapter = adapter;
        this.teamLineDetail = teamLineDetail;
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
    }

    /**
     * The detail line's visibility is the only state. Visible collapses it and shows the down
     * arrow; gone or invisible expands it and shows the up arrow.
     */
    static final void toggleTeamLine(TeamLineClickListener outerThis, android.view.View view, JoinPoint joinPoint) {
        if (outerThis.teamLineDetail.getVisibility() == View.VISIBLE) {
            outerThis.teamLineDetail.setVisibility(View.GONE);
            outerThis.arrowDown.setVisibility(View.VISIBLE);
            outerThis.arrowUp.setVisibility(View.GONE);
        } else {
            outerThis.teamLineDetail.setVisibility(View.VISIBLE);
            outerThis.arrowDown.setVisibility(View.GONE);
            outerThis.arrowUp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            // Both this and target are the listener, and the single argument is the clicked view.
            JoinPoint joinPoint = Factory.makeJP(TeamLineClickListener.joinPoint, this, this, view);
            NoDoubleClickAspect aspects = NoDoubleClickAspect.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            // The order of the state array must match the casts in TeamLineClickClosure.run.
            aspects.aroundJoinPoint(new TeamLineClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice or the toggle is rethrown unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 不声明受检异常，原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause. The method
        // never returns; its RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
