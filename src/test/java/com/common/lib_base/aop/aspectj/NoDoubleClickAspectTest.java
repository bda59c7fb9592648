/*
 * Tests two around advices: NoDoubleClickAspect, which drops a click that comes too soon after the
 * last one, and TimeAspect.methodTime. The aspect's last-click time is shared state;
 * Clicks.forgetLastClick clears it and lastClickAgo sets it, so each test starts from a known
 * point. The first test clicks a real woven view, GuideActivity's skip button. The others build
 * AspectJ join points by hand with Factory and an AroundClosure and call the advice directly,
 * counting or throwing inside the closure.
 */
package com.common.lib_base.aop.aspectj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.login.LoginSmsActivity;
import com.beldeno.jjb.ui.activity.splash.GuideActivity;
import com.beldeno.jjb.support.Clicks;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The @NoDoubleClick guard on the hand-woven click handlers; the @Time advice around the app's setup steps. */
@RunWith(RobolectricTestRunner.class)
public class NoDoubleClickAspectTest {

    private static void lastClickAgo(long ms) {
        // Writes the aspect's last-click time through AspectJ's generated field accessor, set to
        // now minus ms, so the next click looks ms later than the previous one.
        NoDoubleClickAspect.ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(System.currentTimeMillis() - ms);
    }

    @Test
    public void secondClickWithinTheIntervalIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View skip = guide.findViewById(R.id.tv_jump);
        // Clears the last-click time, so a click left by an earlier test cannot drop this test's
        // first click.
        Clicks.forgetLastClick();

        skip.performClick();
        skip.performClick();
        // getNextStartedActivity takes each started intent off the queue, so the following null
        // shows the second click started nothing.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), started.getComponent().getClassName());
        assertNull("the second click is dropped", shadowOf(app).getNextStartedActivity());

        // With the last click placed 1000 ms back, the next click is let through.
        lastClickAgo(1000);
        skip.performClick();
        assertEquals("a click once the interval has passed runs", LoginSmsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * LoginSmsActivity.onClick is @NoDoubleClick(except = {R.id.cb}) but not woven; its join point
     * is built here as the woven classes build theirs, with a closure that counts the runs.
     */
    @Test
    public void exceptIdPassesEveryClick() throws Throwable {
        Factory factory = new Factory("LoginSmsActivity.java", LoginSmsActivity.class);
        // The last argument of makeSJP is the source line the join point records. The signature is
        // public onClick(View view) on LoginSmsActivity.
        JoinPoint.StaticPart onClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                LoginSmsActivity.class.getName(), "android.view.View", "view", "", "void"), 193);
        int[] runs = {0};
        View cb = new View(RuntimeEnvironment.getApplication());
        cb.setId(R.id.cb);
        View login = new View(RuntimeEnvironment.getApplication());
        login.setId(R.id.tv_login);
        Clicks.forgetLastClick();

        // login runs (1), each cb runs because its id is excepted (4), and the final login is
        // dropped because the cb clicks just set the last-click time.
        for (View v : new View[]{login, cb, cb, cb, login}) {
            // The closure state holds a null target, the clicked view as the one argument, and the
            // join point last.
            Object[] state = {null, v, Factory.makeJP(onClick, null, null, v)};
            NoDoubleClickAspect.aspectOf().aroundJoinPoint(new AroundClosure(state) {
                @Override
                public Object run(Object[] args) {
                    runs[0]++;
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        }
        assertEquals("login, then cb three times; the last login falls in the interval cb restarted", 4, runs[0]);
    }

    /** MyApplication's setup steps are @Time and woven by hand the same way; one that fails fails its caller. */
    @Test
    public void timedStepThatFailsFailsItsCaller() {
        Factory factory = new Factory("MyApplication.java", MyApplication.class);
        JoinPoint.StaticPart initBugly = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initBugly",
                MyApplication.class.getName(), "", "", "", "void"), 42);
        IllegalStateException failure = new IllegalStateException("setup failed");
        // initBugly takes no arguments, so the state holds only the null target and the join
        // point.
        Object[] state = {null, Factory.makeJP(initBugly, null, null)};
        // The closure throws, and methodTime must let that exception out of its call.
        Throwable thrown = assertThrows(Throwable.class, () -> TimeAspect.aspectOf().methodTime(new AroundClosure(state) {
            @Override
            public Object run(Object[] args) {
                throw failure;
            }
        }.linkClosureAndJoinPoint(69648)));
        // assertSame shows the very exception comes through, not a wrapper around it.
        assertSame(failure, thrown);
    }
}
