package com.cmic.sso.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;

import java.util.ArrayList;

/**
 * Static layout and text helpers for the auth screens. Sizes and theme values are always read
 * through the given context.
 */
public class w {

  /**
   * Converts dp to pixels, rounding half up: 10dp at density 2.75 gives (int)(0.5 + 27.5) = 28.
   * Negative inputs skip scaling and are only truncated, so -2 stays -2.
   */
  public static int a(final Context context, float dpValue) {
    if (dpValue < 0.0F) {
      return (int) dpValue;
    }
    float density;
    try {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      density = metrics.density;
    } catch (Exception e) {
      // If display metrics cannot be read, the dp value is returned unscaled as pixels.
      return (int) dpValue;
    }
    return (int) (0.5F + dpValue * density);
  }

  /**
   * Makes name in clause clickable, opening dialog. Then it links up to four listName entries,
   * where entry i opens list.get(i). listName needs at least list.size() entries. Any exception is
   * printed, and the text is returned with whatever spans were already set.
   */
  public static SpannableString a(Context context, String clause, String name, com.cmic.sso.sdk.widget.a dialog, ArrayList<com.cmic.sso.sdk.widget.a> list, ArrayList<String> listName) {
    SpannableString ss = new SpannableString(clause);
    try {
      int startLocation;

      w$a mailto_span = new w$a(context, dialog);

      w$b mailBody1 = null;
      w$c mailBody2 = null;
      w$d mailBody3 = null;
      w$e mailBody4 = null;
      if (list.size() >= 1) {
        mailBody1 = new w$b(context, list);
      }
      if (list.size() >= 2) {
        mailBody2 = new w$c(context, list);
      }
      if (list.size() >= 3) {
        mailBody3 = new w$d(context, list);
      }
      if (list.size() == 4) {
        mailBody4 = new w$e(context, list);
      }
      AuthThemeConfig config = AuthnHelper.getInstance(context).getAuthThemeConfig();

      int start = clause.indexOf(name);
      // EXCLUSIVE_INCLUSIVE: text inserted at the end of a span joins it, but text inserted at its
      // start does not.
      ss.setSpan(mailto_span, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      if (list.size() >= 1) {
        String body1 = listName.get(0);
        startLocation = clause.indexOf(body1);
        ss.setSpan(mailBody1, startLocation, startLocation + body1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      } else {
        startLocation = 0;
      }
      if (list.size() >= 2) {
        String body2 = listName.get(1);
        // Searching past the first match means a name that repeats is linked at its next
        // occurrence, not the same one.
        startLocation = clause.indexOf(body2, startLocation + listName.get(0).length());
        ss.setSpan(mailBody2, startLocation, startLocation + body2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      }
      int location3 = startLocation;
      if (list.size() >= 3) {
        String body3 = listName.get(2);
        // This search starts from the end of the second match, the fourth from the end of the third.
        location3 = clause.indexOf(body3, startLocation + listName.get(1).length());
        ss.setSpan(mailBody3, location3, location3 + body3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      }
      if (list.size() == 4) {
        String body4 = listName.get(3);
        int location4 = clause.indexOf(body4, location3 + listName.get(2).length());
        ss.setSpan(mailBody4, location4, location4 + body4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    return ss;
  }

  //公共的标题栏方法
  public static RelativeLayout a(final Context context, View customView, int titlebarId, int returnBtnId, String returnBtnText, View.OnClickListener listener) {
    // Without customView the bar is 49dp tall. With customView it is wrap-content and holds only
    // that view and the centred title.
    AuthThemeConfig config = AuthnHelper.getInstance(context).getAuthThemeConfig();
    RelativeLayout.LayoutParams params;
    RelativeLayout titleBarRelativeLayout = new RelativeLayout(context);
    int i = RelativeLayout.LayoutParams.WRAP_CONTENT;
    if (customView == null) {
      i = w.a(context, 49.0F);
    }
    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, i);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
    titleBarRelativeLayout.setLayoutParams(params);
    titleBarRelativeLayout.setId(titlebarId);

    TextView phoneNumberTextView = new TextView(context);
    RelativeLayout.LayoutParams phoneTVParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    phoneTVParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    phoneNumberTextView.setLayoutParams(phoneTVParams);
    phoneNumberTextView.setTextColor(config.getNavTextColor());
    phoneNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) config.getNavTextSize());
    phoneNumberTextView.setText(returnBtnText);
    // This branch returns early, so it sets no return button, background colour or image.
    if (customView != null) {
      titleBarRelativeLayout.addView(customView);
      // The title is added after customView, so it draws on top of it.
      titleBarRelativeLayout.addView(phoneNumberTextView);
      return titleBarRelativeLayout;
    }
    titleBarRelativeLayout.addView(phoneNumberTextView);

    ImageButton navReturn = new ImageButton(context);
    ViewGroup.LayoutParams guideLayoutLayoutParams = new RelativeLayout.LayoutParams(a(context, config.getNavReturnImgWidth()), a(context, config.getNavReturnImgHeight()));
    ((RelativeLayout.LayoutParams) guideLayoutLayoutParams).addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    ((RelativeLayout.LayoutParams) guideLayoutLayoutParams).addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);


    ((RelativeLayout.LayoutParams) guideLayoutLayoutParams).setMargins(a(context, 12.0F), 0, 0, 0);
    navReturn.setLayoutParams(guideLayoutLayoutParams);
    navReturn.setId(returnBtnId);
    navReturn.setOnClickListener(listener);
    navReturn.setBackgroundColor(Color.TRANSPARENT);
    titleBarRelativeLayout.addView(navReturn);
    try {
      // Falls back to a fixed colour when the theme config cannot be read.
      titleBarRelativeLayout.setBackgroundColor(AuthnHelper.getInstance(context).getAuthThemeConfig().getNavColor());
    } catch (Exception e) {
      titleBarRelativeLayout.setBackgroundColor(Color.parseColor("#ff0086d0"));
    }
    navReturn.setImageResource(n.b(context, "umcsdk_return_bg"));
    return titleBarRelativeLayout;
  }

  /**
   * Screen width in pixels. Without a window manager the metrics are never filled, so this returns
   * 0.
   */
  public static int b(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService("window");
    DisplayMetrics dm = new DisplayMetrics();
    if (wm != null)
      wm.getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }

  /**
   * Screen height in pixels, returning 0 in the same way when there is no window manager.
   */
  public static int a(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService("window");
    DisplayMetrics dm = new DisplayMetrics();
    if (wm != null)
      wm.getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }

}
