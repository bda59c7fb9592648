package com.common.lib_base.aop.aspectj;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.beldeno.jjb.support.Clicks;
import com.common.lib_base.CommonApplication;
import com.common.lib_base.aop.annotation.NoDoubleClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The click guard, driven the way the hand-woven classes drive it (join point + closure). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class NoDoubleClickAspectTest {
    static final int EXCEPT_ID = 0x7f0a7777;

    /** A handler woven as the *$AjcClosure classes are: onClick hands the aspect a closure of its body. */
    public static class Handler implements View.OnClickListener {
        private static final JoinPoint.StaticPart SJP;

        static {
            Factory factory = new Factory("Handler.java", Handler.class);
            SJP = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    Handler.class.getName(), "android.view.View", "v", "", "void"), 1);
        }

        int runs;

        @NoDoubleClick(except = {EXCEPT_ID})
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(SJP, this, this, v);
                NoDoubleClickAspect.aspectOf().aroundJoinPoint(new AroundClosure(new Object[]{this, v, point}) {
                    @Override
                    public Object run(Object[] args) {
                        ((Handler) state[0]).runs++;
                        return null;
                    }
                }.linkClosureAndJoinPoint(69648));
            } catch (Throwable e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void secondClickWithinIntervalIsDroppedExceptIdsAlwaysPass() {
        Handler handler = new Handler();
        View button = new View(RuntimeEnvironment.getApplication());
        View except = new View(RuntimeEnvironment.getApplication());
        except.setId(EXCEPT_ID);
        button.setOnClickListener(handler);
        except.setOnClickListener(handler);
        Clicks.forgetLastClick();

        button.performClick();
        button.performClick();
        assertEquals("second click within the interval is dropped", 1, handler.runs);

        except.performClick();
        except.performClick();
        except.performClick();
        assertEquals("an except id passes every click", 4, handler.runs);

        button.performClick();
        assertEquals("an except click also restarts the interval", 4, handler.runs);
        NoDoubleClickAspect.ajc$inlineAccessFieldSet$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$com_common_lib_base_aop_aspectj_NoDoubleClickAspect$mLastClickTime(System.currentTimeMillis() - 1000);
        button.performClick();
        assertEquals("a click once the interval has passed runs", 5, handler.runs);
    }
}
