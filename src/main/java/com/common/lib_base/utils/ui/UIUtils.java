/*
 * Stateless helpers that read and change views, convert colors and dp sizes, show or hide the soft
 * keyboard, dim the window and build highlighted search text. Each method acts only on the view or
 * activity it is given and keeps nothing between calls.
 */
package com.common.lib_base.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib_base.CommonApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 界面相关的工具方法
 */
public class UIUtils {

    public static Context getContext() {
        return CommonApplication.getContext();
    }

    /**
     * 输入框的内容（去掉首尾空格）
     */
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getText(TextView textView) {
        return textView.getText().toString();
    }

    public static void setText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * 显示数字（不是字符串资源 id）
     */
    public static void setText(TextView textView, int number) {
        // The conversion matters: TextView.setText(int) treats the number as a string resource id,
        // so passing 5 directly would look up resource 5 instead of showing "5".
        textView.setText(String.valueOf(number));
    }

    /**
     * 设置提示文字及其字号（sp），不影响输入文字的字号
     */
    public static void setEditTextHint(EditText editText, String hint, int textSizeSp) {
        SpannableString spannableString = new SpannableString(hint);
        // The span covers the whole hint, and the true flag reads the size as sp rather than
        // pixels. Text typed into the field keeps the view's own text size.
        spannableString.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }

    /**
     * @param color "#RRGGBB"
     */
    public static void setTextColor(TextView textView, String color) {
        textView.setTextColor(str2Color(color));
    }

    /**
     * "#RRGGBB" / "#AARRGGBB" 转为颜色值
     */
    public static int str2Color(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, for
        // example "FF0000" without the leading '#'.
        return Color.parseColor(color);
    }

    public static void setIcon(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void setBackground(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 3 dp gives 4.5
        // + 0.5 = 5 px, and 1 dp gives 1.5 + 0.5 = 2 px. The density comes from the system display
        // metrics, not from any Context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies a window token, so hiding still
            // works.
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, view);
    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // Flag 0 hides the keyboard even if it was shown explicitly. A view with no window
            // token has nothing to hide.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘（给当前有焦点的 view）
     */
    public static void showSoftKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // When no view has focus, there is no view to pass to showSoftInput, so the window's
            // input mode asks for the keyboard to be shown instead.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * 设置窗口透明度（弹窗时背景变暗，1.0f 恢复）
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Alpha runs from 0.0 (fully transparent) to 1.0 (opaque). Dimming behind a popup needs a
        // matching later call with 1.0f, or the window stays dim.
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 把 text 中所有的 keyword 标为 color（不区分大小写）
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString spannableString = new SpannableString(text);
        // An empty keyword would match a zero-length span at every position, so the text is
        // returned without spans.
        if (keyword == null || keyword.isEmpty()) {
            return spannableString;
        }
        // Pattern.quote makes the keyword literal, so characters such as "." or "(" are not read
        // as regex. For example, keyword "ab" in "Abcab" marks 0–2 and 3–5.
        Matcher matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            // Each match needs its own span object, because setting the same span object again
            // only moves it to the new range.
            spannableString.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
