package com.beldeno.jjb.ui.activity.message.adapter;

import android.view.View;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.ui.activity.message.MessageDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageSelfAdapter$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final MessageSelfAdapter adapter;
    final MessageSelfListResultBean.ListBean item;

    static {
        // The static join point must exist before the first click, so it is built once when the
        // class loads.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MessageSelfAdapter.java", MessageSelfAdapter$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.message.adapter.MessageSelfAdapter$1", "android.view.View", "view", "", "void"), 80);
    }

    MessageSelfAdapter$1(MessageSelfAdapter adapter, MessageSelfListResultBean.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    // Original click body, invoked by the NoDoubleClick aspect through the closure
    static final void onClick_aroundBody0(MessageSelfAdapter$1 listener, View view, JoinPoint joinPoint) {
        MessageDetailActivity.startActivity(view.getContext(), listener.item);
    }

    @Override
    @NoDoubleClick
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);

        // The click body runs only if the NoDoubleClick aspect proceeds through the closure. The
        // aspect decides whether this click reaches the detail screen.
        try {
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] state = new Object[]{this, view, joinPoint};
            aspect.aroundJoinPoint((new MessageSelfAdapter$1$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Rethrows any throwable from the aspect unchanged, checked ones included, without wrapping or
     * declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
