package com.cmic.sso.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Clickable span for the third listName entry. It opens list.get(2) and is drawn with no
 * underline, in the theme clause colour.
 */
final class w$d extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Context val$a;
    final ArrayList val$b;

    static {
        ajc$preClinit();
    }

    /**
     * The list is kept by reference, so the element is looked up at click time.
     */
    w$d(Context context, ArrayList list){
        this.val$a = context;
        this.val$b = list;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", w$d.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cmic.sso.sdk.h.w$d", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(w$d span, View v, JoinPoint point) {
        // Throws if the list has since dropped below three entries. A null entry or one already
        // showing is left alone.
        if((span.val$b.get(2) != null) && (!((com.cmic.sso.sdk.widget.a) span.val$b.get(2)).isShowing())) {
            ((com.cmic.sso.sdk.widget.a) span.val$b.get(2)).show();
        }
    }

    // Runs the click body through NoDoubleClickAspect's around advice
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // The order here must match the casts in w$d$AjcClosure1.run.
            Object[] args = {this, v, point};
            aspect.aroundJoinPoint(new w$d$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        try {
            ds.setColor(AuthnHelper.getInstance(val$a).getAuthThemeConfig().getClauseColor());
        } catch (Exception e) {
            // Fixed colour used when the theme config cannot be read.
            ds.setColor(Color.parseColor("#ff0bbe06"));
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
