package com.beldeno.jjb.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯TextView：单行文字不需要获取焦点也能一直滚动（红码/黄码人员提示）
 */
public class TextViewMarquee extends AppCompatTextView {

    public TextViewMarquee(Context context) {
        super(context);
    }

    public TextViewMarquee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMarquee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A single-line TextView with ellipsize="marquee" only scrolls while it is focused; reporting
     * focus always keeps the notice scrolling.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
