package com.cmic.sso.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Clickable span for the name part of the clause. It is drawn with no underline, in the theme
 * clause colour.
 */
final class w$a extends ClickableSpan {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final Context val$a;
  final com.cmic.sso.sdk.widget.a val$b;

  static {
    ajc$preClinit();
  }

  w$a(Context context, com.cmic.sso.sdk.widget.a dialog) {
    this.val$a = context;
    this.val$b = dialog;
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("<Unknown>", w$a.class);
    // This static join point describes onClick and is built once per class.
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.cmic.sso.sdk.h.w$a", "android.view.View", "arg0", "", "void"), 0);
  }

  /**
   * This is the real click body. The dialog is shown only when it is non-null and not already
   * showing.
   */
  static final void onClick_aroundBody0(w$a span, View v, JoinPoint point) {
    Dialog dialog = span.val$b;
    if((dialog != null) && (!dialog.isShowing())) {
      span.val$b.show();
    }
  }

  // Runs the click body through NoDoubleClickAspect's around advice
  @Override
  public void onClick(View v) {
    try {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
      NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
      // The order here must match the casts in w$a$AjcClosure1.run.
      Object[] args = {this, v, point};
      aspect.aroundJoinPoint(new w$a$AjcClosure1(args).linkClosureAndJoinPoint(69648));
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
