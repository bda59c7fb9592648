package com.beldeno.jjb.ui.view.dialog;

import android.view.View;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Tap handler for the 《隐私政策》 span. Each tap passes through NoDoubleClickAspect before the page
 * opens.
 */
class PrivacyMessageRoundBtnDialog$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    final PrivacyMessageRoundBtnDialog this$0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PrivacyMessageRoundBtnDialog.java", PrivacyMessageRoundBtnDialog$2.class);
        // Describes this onClick for the aspect. It is built once, when the class loads.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.view.dialog.PrivacyMessageRoundBtnDialog$2", "android.view.View", "v", "", "void"), 181);
    }

    PrivacyMessageRoundBtnDialog$2(PrivacyMessageRoundBtnDialog dialog) {
        this.this$0 = dialog;
    }

    static final void onClick_aroundBody0(PrivacyMessageRoundBtnDialog$2 ajc$this, View v, JoinPoint joinPoint) {
        // Uses the dialog's context field, which initView sets before this span is created. Opens
        // WebViewCommonActivity with the title 详情.
        WebViewCommonActivity.startActivity(ajc$this.this$0.context, "详情", "http://203.0.113.1/yqfk-safe/");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new PrivacyMessageRoundBtnDialog$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Propagates whatever the aspect or body threw, unchanged.
            throw rethrow$(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
