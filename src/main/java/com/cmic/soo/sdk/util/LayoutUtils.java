/*
 * Builds views and text for the auth screens: dp-to-pixel conversion, screen size, clause text
 * with clickable spans, and a title bar. createClauseSpan puts a SingleDialogSpan on the main
 * clause. It then adds up to four indexed dialog spans on extra clause names, searched for one
 * after another through the text. createTitleBar takes sizes and colors from the AuthnHelper theme
 * config, the same one the spans read for their color. It converts fixed dimensions with dp2px.
 */
package com.cmic.soo.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.soo.sdk.AuthThemeConfig;
import com.cmic.soo.sdk.auth.AuthnHelper;
import com.cmic.soo.sdk.widget.AuthDialog;

import java.util.ArrayList;

public class LayoutUtils {

    public static int dp2px(Context context, float dpValue) {
        // Negative values skip scaling and are only truncated, so -1.5 gives -1.
        if (dpValue < 0) {
            return (int) dpValue;
        }
        float scale;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            scale = displayMetrics.density;
        } catch (Exception e) {
            // If the resources or display metrics can't be read, the dp value is returned unscaled
            // as pixels.
            return (int) dpValue;
        }
        // Adding 0.5 before truncation rounds to the nearest pixel: 49 dp at density 2.75 is
        // 134.75, plus 0.5 gives 135.25, so 135 px.
        int pxValue = (int) (dpValue * scale + 0.5f);
        return pxValue;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a WindowManager the metrics are never filled, so the width returned is the
        // metrics object's initial value.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        int screenWidth = metrics.widthPixels;
        return screenWidth;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            // As with the width, a missing WindowManager leaves the height at its initial value.
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        int screenHeight = metrics.heightPixels;
        return screenHeight;
    }

    /**
     * 加载自定义协议
     */
    public static SpannableString createClauseSpan(Context context, String content, String clause,
                                                   AuthDialog authDialog, ArrayList<AuthDialog> authDialogs, ArrayList<String> clauseNames) {
        // Spans are set on this string in order. If a step throws, the trace is printed and the
        // string is returned with only the spans set before the failure.
        SpannableString spannable = new SpannableString(content);

        try {
            SingleDialogSpan authenSpanOne = new SingleDialogSpan(context, authDialog);
            FirstDialogSpan authenSpanTwo = null;
            SecondDialogSpan authenSpanThree = null;
            ThirdDialogSpan authenSpanFour = null;
            FourthDialogSpan authenSpanFive = null;
            // Extra spans are created only when the dialog list reaches their index, and the
            // fourth needs exactly four dialogs. clauseNames must then have at least as many
            // entries as authDialogs.
            if (authDialogs.size() >= 1) {
                authenSpanTwo = new FirstDialogSpan(context, authDialogs);
            }
            if (authDialogs.size() >= 2) {
                authenSpanThree = new SecondDialogSpan(context, authDialogs);
            }
            if (authDialogs.size() >= 3) {
                authenSpanFour = new ThirdDialogSpan(context, authDialogs);
            }
            if (authDialogs.size() == 4) {
                authenSpanFive = new FourthDialogSpan(context, authDialogs);
            }

            AuthnHelper.getInstance(context).getAuthThemeConfig();

            // The main clause is matched at its first occurrence anywhere in content.
            int startOne = content.indexOf(clause);
            spannable.setSpan(authenSpanOne, startOne, startOne + clause.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            // Each later name is searched from the end of the previous match, so names are
            // expected in content in list order. For example, if the first name has length 6 and
            // is found at 10, the second is searched from 16.
            int startTwo = 0, startThree = 0, startFour = 0;
            if (authDialogs.size() >= 1) {
                // The first extra name is searched from the very start of content, regardless of
                // where the main clause was found.
                startTwo = content.indexOf(clauseNames.get(0));
                spannable.setSpan(authenSpanTwo, startTwo, startTwo + clauseNames.get(0).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (authDialogs.size() >= 2) {
                startThree = content.indexOf(clauseNames.get(1), startTwo + clauseNames.get(0).length());
                spannable.setSpan(authenSpanThree, startThree, startThree + clauseNames.get(1).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (authDialogs.size() >= 3) {
                startFour = content.indexOf(clauseNames.get(2), startThree + clauseNames.get(1).length());
                spannable.setSpan(authenSpanFour, startFour, startFour + clauseNames.get(2).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (authDialogs.size() == 4) {
                int startFive = content.indexOf(clauseNames.get(3), startFour + clauseNames.get(2).length());
                spannable.setSpan(authenSpanFive, startFive, startFive + clauseNames.get(3).length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * 设置TitleBar
     */
    public static RelativeLayout createTitleBar(Context context, View returnViewLayout, int titleBar,
                                                int imgReturn, String titleName, View.OnClickListener listener) {
        AuthThemeConfig config = AuthnHelper.getInstance(context).getAuthThemeConfig();
        RelativeLayout topBar = new RelativeLayout(context);
        // A caller-supplied return view lets the bar wrap its content; otherwise the bar is a
        // fixed 49 dp high.
        int titleBarHeight = returnViewLayout != null ? RelativeLayout.LayoutParams.WRAP_CONTENT :
                dp2px(context, 49.0f);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topBar.setLayoutParams(lp);
        topBar.setId(titleBar);

        //  标题
        TextView center_text = new TextView(context);
        RelativeLayout.LayoutParams center_text_Params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center_text_Params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        center_text.setLayoutParams(center_text_Params);
        center_text.setTextColor(config.getNavTextColor());
        center_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getNavTextSize());
        center_text.setText(titleName);

        // With a custom return view, that view and the title are added as given. No back button,
        // navigation color or return image is applied in this branch.
        if (returnViewLayout != null) {
            topBar.addView(returnViewLayout);
            topBar.addView(center_text);
            return topBar;
        } else {
            topBar.addView(center_text);

            //  左侧控件
            ImageButton imgbut_return = new ImageButton(context);
            RelativeLayout.LayoutParams imgbut_return_params = new RelativeLayout.LayoutParams(
                    dp2px(context, config.getNavReturnImgWidth()), dp2px(context, config.getNavReturnImgHeight()));
            imgbut_return_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            imgbut_return_params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            imgbut_return_params.setMargins(dp2px(context, 12.0f), 0, 0, 0);
            imgbut_return.setLayoutParams(imgbut_return_params);
            imgbut_return.setId(imgReturn);
            // The caller's listener handles back clicks, and the button takes the caller's
            // imgReturn id.
            imgbut_return.setOnClickListener(listener);
            imgbut_return.setBackgroundColor(Color.TRANSPARENT);
            topBar.addView(imgbut_return);
            // 判断导航颜色是否合法
            try {
                // If the navigation color can't be read, the bar falls back to the fixed color
                // below.
                int navColor = AuthnHelper.getInstance(context).getAuthThemeConfig().getNavColor();
                topBar.setBackgroundColor(navColor);
            } catch (Exception e) {
                topBar.setBackgroundColor(0xff0086d0);
            }
            // 设置返回按钮图片
            imgbut_return.setImageResource(ResourceLookup.getDrawableId(context, "umcsdk_return_bg"));

            return topBar;
        }
    }
}
