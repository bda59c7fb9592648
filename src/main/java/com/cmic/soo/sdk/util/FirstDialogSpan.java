/*
 * Makes a clickable clause span with no underline that opens the first dialog in a shared list. A
 * click is packed into an OnClickClosure and handed to NoDoubleClickAspect.aroundJoinPoint. The
 * dialog logic in onClick_aroundBody0 runs only when that closure's run is invoked. Text color
 * comes from the auth theme config, with a fixed fallback when the lookup throws.
 */
package com.cmic.soo.sdk.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cmic.soo.sdk.auth.AuthnHelper;
import com.cmic.soo.sdk.widget.AuthDialog;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

final class FirstDialogSpan extends ClickableSpan {
    /**
     * The list of AuthDialog objects is shared with the other indexed spans, and this span only
     * reads index 0. It must hold at least one element by the time a click arrives.
     */
    final ArrayList dialogs;
    final Context context;

    FirstDialogSpan(Context context, ArrayList dialogs) {
        this.context = context;
        this.dialogs = dialogs;
    }

    static {
        // Fills ajc$tjp_0 when the class loads, so onClick always finds a join point description
        // to build on.
        ajc$preClinit();
    }

    /**
     * 设置监听事件 优化Span点击事件
     */
    @Override
    public void onClick(View view) {
        try {
            // The join point records this span as both this and target, with the clicked view as
            // its only argument.
            JoinPoint join = Factory.makeJP(ajc$tjp_0, this, this, view);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            aspect.aroundJoinPoint(
                    new OnClickClosure(
                            new Object[]{this, view, join})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect or the dialog code threw as is, checked exceptions
            // included, without wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        try {
            // If getting the helper, its theme config or the clause color throws, the fixed color
            // below is used instead.
            ds.setColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
        } catch (Exception e) {
            ds.setColor(0xff0bbe06);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", FirstDialogSpan.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cmic.soo.sdk.h.w$b", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(FirstDialogSpan firstDialogSpan, View view, JoinPoint joinPoint) {
        // Shows dialog 0 only when it exists and is not already showing, so a second click while
        // it is open does nothing.
        if (firstDialogSpan.dialogs.get(0) != null && !((AuthDialog) firstDialogSpan.dialogs.get(0)).isShowing()) {
            ((AuthDialog) firstDialogSpan.dialogs.get(0)).show();
        }
    }

    // Rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = this.state;
            // Unpacks the array built in onClick in the same order: span, view, join point.
            FirstDialogSpan.onClick_aroundBody0((FirstDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
