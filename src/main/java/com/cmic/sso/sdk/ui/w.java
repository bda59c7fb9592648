/*
 * Builds pieces of the auth screen UI: dp-to-pixel conversion, screen width and height lookup, a
 * title bar with a centered label and a back button, and a SpannableString whose clause names open
 * dialogs when tapped. The span builder attaches one SingleDialogSpan for the main name and up to
 * four indexed spans, each holding the shared dialog list and showing the entry at its own index.
 * Every span routes its click through NoDoubleClickAspect's around advice: onClick packs the span,
 * view and join point into a closure, whose run unpacks them and calls the static click body.
 * Colors and nav sizes come from the AuthThemeConfig of the AuthnHelper singleton, and fixed
 * colors are used when reading them throws.
 */
package com.cmic.sso.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class w {

  /**
   * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating,
   * which rounds positive input to the nearest pixel; for example 49 dp at density 2.75 gives 0.5
   * + 134.75 = 135.25, so 135.
   */
  public static int a(final Context context, float dpValue) {
    // Negative values are returned unchanged, so layout constants such as MATCH_PARENT (-1) and
    // WRAP_CONTENT (-2) pass through without scaling.
    if (dpValue < 0.0F) {
      return (int) dpValue;
    }
    float density;
    try {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      density = metrics.density;
    } catch (Exception e) {
      return (int) dpValue;
    }
    return (int) (0.5F + dpValue * density);
  }

  /**
   * Returns clause with clickable spans. The first occurrence of name opens dialog, and each of
   * the first list.size() entries of listName, up to four, opens the dialog at the same index of
   * list. listName needs at least as many entries as list, in the order they appear in clause.
   */
  public static SpannableString a(Context context, String clause, String name, com.cmic.sso.sdk.widget.a dialog, ArrayList<com.cmic.sso.sdk.widget.a> list, ArrayList<String> listName) {
    SpannableString ss = new SpannableString(clause);
    // Any failure is caught and printed, and spans already set stay on the returned string. One
    // such failure is a name missing from clause, where indexOf gives -1 and setSpan rejects the
    // range.
    try {
      int startLocation;

      SingleDialogSpan nameSpan = new SingleDialogSpan(context, dialog);

      FirstDialogSpan firstSpan = null;
      SecondDialogSpan secondSpan = null;
      ThirdDialogSpan thirdSpan = null;
      FourthDialogSpan fourthSpan = null;
      // Spans are created only for as many dialogs as the list holds. A fourth is made only when
      // the list holds exactly four, so a longer list leaves every entry after the third unlinked.
      if (list.size() >= 1) {
        firstSpan = new FirstDialogSpan(context, list);
      }
      if (list.size() >= 2) {
        secondSpan = new SecondDialogSpan(context, list);
      }
      if (list.size() >= 3) {
        thirdSpan = new ThirdDialogSpan(context, list);
      }
      if (list.size() == 4) {
        fourthSpan = new FourthDialogSpan(context, list);
      }
      AuthThemeConfig config = AuthnHelper.getInstance(context).getAuthThemeConfig();

      // The main name is searched from the start of clause, independently of the list names.
      int start = clause.indexOf(name);
      ss.setSpan(nameSpan, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      if (list.size() >= 1) {
        String name1 = listName.get(0);
        // Each later name is searched from the end of the previous match, so the same wording
        // earlier in the clause cannot take a later link; for example, if name1 is found at 5 with
        // length 3, name2 is searched from index 8.
        startLocation = clause.indexOf(name1);
        ss.setSpan(firstSpan, startLocation, startLocation + name1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      } else {
        // With an empty list none of the later branches run, so only the main name is linked.
        startLocation = 0;
      }
      if (list.size() >= 2) {
        String name2 = listName.get(1);
        startLocation = clause.indexOf(name2, startLocation + listName.get(0).length());
        ss.setSpan(secondSpan, startLocation, startLocation + name2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      }
      // Holds the third match. Its starting value matters only when fewer than three names exist,
      // and in that case the fourth search does not run.
      int location3 = startLocation;
      if (list.size() >= 3) {
        String name3 = listName.get(2);
        // This search starts from the end of the second match, the fourth from the end of the third.
        location3 = clause.indexOf(name3, startLocation + listName.get(1).length());
        ss.setSpan(thirdSpan, location3, location3 + name3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      }
      if (list.size() == 4) {
        String name4 = listName.get(3);
        int location4 = clause.indexOf(name4, location3 + listName.get(2).length());
        ss.setSpan(fourthSpan, location4, location4 + name4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return ss;
  }

  //公共的标题栏方法
  public static RelativeLayout a(final Context context, View customView, int titlebarId, int returnBtnId, String titleText, View.OnClickListener listener) {
    // Builds a full-width title bar pinned to the parent top, with titlebarId and a centered title
    // styled from the theme. With a customView, the bar wraps its content and holds customView and
    // then the title, so the title is drawn above it. It then returns without a back button or
    // background color. Otherwise the bar is 49 dp tall and gets a back button with returnBtnId
    // and listener, plus a background from the theme nav color.
    AuthThemeConfig config = AuthnHelper.getInstance(context).getAuthThemeConfig();
    RelativeLayout.LayoutParams params;
    RelativeLayout titleBarRelativeLayout = new RelativeLayout(context);
    int titleBarHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
    if (customView == null) {
      titleBarHeight = w.a(context, 49.0F);
    }
    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHeight);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    titleBarRelativeLayout.setLayoutParams(params);
    titleBarRelativeLayout.setId(titlebarId);

    TextView titleTextView = new TextView(context);
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    titleTextView.setLayoutParams(titleParams);
    titleTextView.setTextColor(config.getNavTextColor());
    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getNavTextSize());
    titleTextView.setText(titleText);
    if (customView != null) {
      titleBarRelativeLayout.addView(customView);
      titleBarRelativeLayout.addView(titleTextView);
      return titleBarRelativeLayout;
    }
    titleBarRelativeLayout.addView(titleTextView);

    ImageButton navReturn = new ImageButton(context);
    // Back button width and height come from the theme in dp and are converted here. A negative
    // theme value passes through a() unchanged and acts as a layout constant.
    RelativeLayout.LayoutParams returnParams = new RelativeLayout.LayoutParams(a(context, config.getNavReturnImgWidth()), a(context, config.getNavReturnImgHeight()));
    returnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    returnParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);


    // Only a left margin of 12 dp is set; the rules above center the button vertically.
    returnParams.setMargins(a(context, 12.0F), 0, 0, 0);
    navReturn.setLayoutParams(returnParams);
    navReturn.setId(returnBtnId);
    navReturn.setOnClickListener(listener);
    navReturn.setBackgroundColor(Color.TRANSPARENT);
    titleBarRelativeLayout.addView(navReturn);
    // If reading the theme throws, a fixed color is used, so the bar still gets a background.
    try {
      titleBarRelativeLayout.setBackgroundColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getNavColor());
    } catch (Exception e) {
      titleBarRelativeLayout.setBackgroundColor(Color.parseColor("#ff0086d0"));
    }
    navReturn.setImageResource(n.b(context, "umcsdk_return_bg"));
    return titleBarRelativeLayout;
  }

  /**
   * Returns the default display width in pixels. If the window service is unavailable, the new
   * DisplayMetrics keeps its default of 0, so 0 is returned.
   */
  public static int b(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService("window");
    DisplayMetrics dm = new DisplayMetrics();
    if (wm != null)
      wm.getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  /**
   * Same lookup as b(Context) but returns the height, which is also 0 when the window service is
   * unavailable.
   */
  public static int a(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService("window");
    DisplayMetrics dm = new DisplayMetrics();
    if (wm != null)
      wm.getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

  /**
   * Clickable span for the main name. It shows the single dialog passed in unless that dialog is
   * null or already showing, and it draws its text in the theme clause color with no underline.
   */
  static final class SingleDialogSpan extends ClickableSpan {
    /**
     * Static join point description for onClick. ajc$preClinit fills it in the static initializer,
     * before any click can build a JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Context context;
    final com.cmic.sso.sdk.widget.a dialog;

    static {
      ajc$preClinit();
    }

    SingleDialogSpan(Context context, com.cmic.sso.sdk.widget.a dialog) {
      this.context = context;
      this.dialog = dialog;
    }

    private static void ajc$preClinit() {
      Factory factory = new Factory("<Unknown>", SingleDialogSpan.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "onClick", "com.cmic.sso.sdk.h.w$a", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(SingleDialogSpan span, View v, JoinPoint point) {
      // Skipping a dialog that is already showing means repeated taps do not call show again.
      Dialog dialog = span.dialog;
      if((dialog != null) && (!dialog.isShowing())) {
        span.dialog.show();
      }
    }

    // Runs the click body through NoDoubleClickAspect's around advice
    @Override
    public void onClick(View v) {
      try {
        // The join point records this span as both this and target, and the clicked view as its
        // argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
        // The order here must match the casts in SingleDialogClickClosure.run.
        Object[] args = {this, v, point};
        // The advice decides whether to proceed into the closure, so a click it suppresses shows
        // nothing.
        aspect.aroundJoinPoint(new SingleDialogClickClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
        // Any throwable from the advice, checked or not, is rethrown as is rather than wrapped.
        throw rethrow(throwable);
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      // The base call applies the default link styling before the underline and color are
      // overridden.
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      try {
        // The clause color is read again on each call. Any exception, including one from
        // getInstance, falls back to a fixed color.
        ds.setColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
      } catch (Exception e) {
        ds.setColor(Color.parseColor("#ff0bbe06"));
      }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Carries the click arguments as its state. run ignores its parameter, unpacks state[0] to
   * state[2] into the static click body, and returns null because that body is void.
   */
  public static class SingleDialogClickClosure extends AroundClosure { public SingleDialogClickClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      SingleDialogSpan.onClick_aroundBody0((SingleDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
    }
  }

  /**
   * Span for the first list entry. It keeps the whole shared list and shows the dialog at index 0;
   * the other indexed spans differ only in the index they read.
   */
  static final class FirstDialogSpan extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Context context;
    /**
     * The caller's list is stored by reference here, so a click shows whatever sits at the span's
     * index at click time.
     */
    final ArrayList dialogs;

    static {
      ajc$preClinit();
    }

    FirstDialogSpan(Context context, ArrayList list){
      this.context = context;
      this.dialogs = list;
    }

    private static void ajc$preClinit() {
      Factory factory = new Factory("<Unknown>", FirstDialogSpan.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "onClick", "com.cmic.sso.sdk.h.w$b", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(FirstDialogSpan span, View v, JoinPoint point) {
      // The entry is cast to the dialog type only after the null check, and a null entry is
      // skipped.
      if((span.dialogs.get(0) != null) && (!((com.cmic.sso.sdk.widget.a) span.dialogs.get(0)).isShowing())) {
        ((com.cmic.sso.sdk.widget.a) span.dialogs.get(0)).show();
      }
    }

    // Runs the click body through NoDoubleClickAspect's around advice
    @Override
    public void onClick(View v) {
      try {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
        // The order here must match the casts in FirstDialogClickClosure.run.
        Object[] args = {this, v, point};
        aspect.aroundJoinPoint(new FirstDialogClickClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
        throw rethrow(throwable);
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      try {
        ds.setColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
      } catch (Exception e) {
        ds.setColor(Color.parseColor("#ff0bbe06"));
      }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Same unpacking as SingleDialogClickClosure, feeding FirstDialogSpan's click body.
   */
  public static class FirstDialogClickClosure extends AroundClosure { public FirstDialogClickClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      FirstDialogSpan.onClick_aroundBody0((FirstDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
    }
  }

  /**
   * Shows the dialog at index 1. The builder creates it only when the list has at least two
   * entries, so get(1) has an entry to read.
   */
  static final class SecondDialogSpan extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Context context;
    final ArrayList dialogs;

    static {
      ajc$preClinit();
    }

    SecondDialogSpan(Context context, ArrayList list){
      this.context = context;
      this.dialogs = list;
    }

    private static void ajc$preClinit() {
      Factory factory = new Factory("<Unknown>", SecondDialogSpan.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "onClick", "com.cmic.sso.sdk.h.w$c", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(SecondDialogSpan span, View v, JoinPoint point) {
      // Same null and already-showing checks as the first span, applied to index 1.
      if((span.dialogs.get(1) != null) && (!((com.cmic.sso.sdk.widget.a) span.dialogs.get(1)).isShowing())) {
        ((com.cmic.sso.sdk.widget.a) span.dialogs.get(1)).show();
      }
    }

    // Runs the click body through NoDoubleClickAspect's around advice
    @Override
    public void onClick(View v) {
      try {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
        // The order here must match the casts in SecondDialogClickClosure.run.
        Object[] args = {this, v, point};
        aspect.aroundJoinPoint(new SecondDialogClickClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
        throw rethrow(throwable);
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      try {
        ds.setColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
      } catch (Exception e) {
        ds.setColor(Color.parseColor("#ff0bbe06"));
      }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Same unpacking as SingleDialogClickClosure, feeding SecondDialogSpan's click body.
   */
  public static class SecondDialogClickClosure extends AroundClosure { public SecondDialogClickClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      SecondDialogSpan.onClick_aroundBody0((SecondDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
    }
  }

  /**
   * Shows the dialog at index 2. The builder creates it only when the list has at least three
   * entries.
   */
  static final class ThirdDialogSpan extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Context context;
    final ArrayList dialogs;

    static {
      ajc$preClinit();
    }

    ThirdDialogSpan(Context context, ArrayList list){
      this.context = context;
      this.dialogs = list;
    }

    private static void ajc$preClinit() {
      Factory factory = new Factory("<Unknown>", ThirdDialogSpan.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "onClick", "com.cmic.sso.sdk.h.w$d", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(ThirdDialogSpan span, View v, JoinPoint point) {
      // Same null and already-showing checks, applied to index 2.
      if((span.dialogs.get(2) != null) && (!((com.cmic.sso.sdk.widget.a) span.dialogs.get(2)).isShowing())) {
        ((com.cmic.sso.sdk.widget.a) span.dialogs.get(2)).show();
      }
    }

    // Runs the click body through NoDoubleClickAspect's around advice
    @Override
    public void onClick(View v) {
      try {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
        // The order here must match the casts in ThirdDialogClickClosure.run.
        Object[] args = {this, v, point};
        aspect.aroundJoinPoint(new ThirdDialogClickClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
        throw rethrow(throwable);
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      try {
        ds.setColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
      } catch (Exception e) {
        ds.setColor(Color.parseColor("#ff0bbe06"));
      }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Same unpacking as SingleDialogClickClosure, feeding ThirdDialogSpan's click body.
   */
  public static class ThirdDialogClickClosure extends AroundClosure { public ThirdDialogClickClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      ThirdDialogSpan.onClick_aroundBody0((ThirdDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
    }
  }

  /**
   * Shows the dialog at index 3. The builder creates it only when the list has exactly four
   * entries.
   */
  static final class FourthDialogSpan extends ClickableSpan {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final Context context;
    final ArrayList dialogs;

    static {
      ajc$preClinit();
    }

    FourthDialogSpan(Context context, ArrayList list){
      this.context = context;
      this.dialogs = list;
    }

    private static void ajc$preClinit() {
      Factory factory = new Factory("<Unknown>", FourthDialogSpan.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
          factory.makeMethodSig("1", "onClick", "com.cmic.sso.sdk.h.w$e", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClick_aroundBody0(FourthDialogSpan span, View v, JoinPoint point) {
      // Same null and already-showing checks, applied to index 3.
      if((span.dialogs.get(3) != null) && (!((com.cmic.sso.sdk.widget.a) span.dialogs.get(3)).isShowing())) {
        ((com.cmic.sso.sdk.widget.a) span.dialogs.get(3)).show();
      }
    }

    // Runs the click body through NoDoubleClickAspect's around advice
    @Override
    public void onClick(View v) {
      try {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
        NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
        // The order here must match the casts in FourthDialogClickClosure.run.
        Object[] args = {this, v, point};
        aspect.aroundJoinPoint(new FourthDialogClickClosure(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
        throw rethrow(throwable);
      }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      ds.setUnderlineText(false);
      try {
        ds.setColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getClauseColor());
      } catch (Exception e) {
        ds.setColor(Color.parseColor("#ff0bbe06"));
      }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Same unpacking as SingleDialogClickClosure, feeding FourthDialogSpan's click body.
   */
  public static class FourthDialogClickClosure extends AroundClosure { public FourthDialogClickClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
      Object[] state = this.state;
      FourthDialogSpan.onClick_aroundBody0((FourthDialogSpan) state[0], (View) state[1], (JoinPoint) state[2]);
      return null;
    }
  }

}
