/*
 * Shows numeric code entry as a row of outlined boxes, one digit per box, drawn by onDraw over a
 * transparent background with the cursor hidden. The length filter caps input at CODE_LENGTH.
 * Every text change redraws the boxes, and when the text reaches that length the listener receives
 * the full code.
 */
package com.beldeno.jjb.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.beldeno.jjb.common.Constants;

/**
 * 验证码输入框：每位数字一个方框，输满最后一位时回调 InputListener
 */
public class PasswordInputView extends AppCompatEditText {

    public interface InputListener {
        void onInputCompleted(String text);
    }

    private final int length = Constants.Length.CODE_LENGTH;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputListener inputListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at the box count, so typing or pasting more digits never exceeds it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.parseColor("#FF9AA5B8"));
        textPaint.setColor(Color.parseColor("#FF1F2D3D"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires on each change that leaves the text exactly full, so deleting and retyping
                // the last digit reports the code again.
                if (s.length() == length && inputListener != null) {
                    inputListener.onInputCompleted(s.toString());
                }
            }
        });
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 12 * getResources().getDisplayMetrics().density;
        // Box side fits both the view height and the width left after the gaps, e.g. width 636 px,
        // gaps of 36 px and four boxes give (636 - 108) / 4 = 132, capped by the height.
        float box = Math.min(getHeight(), (getWidth() - gap * (length - 1)) / length);
        // Insets each rectangle by half the stroke so the whole outline stays inside the box.
        float stroke = boxPaint.getStrokeWidth() / 2;
        textPaint.setTextSize(box * 0.5f);
        CharSequence text = getText();
        for (int i = 0; i < length; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left + stroke, stroke, left + box - stroke, box - stroke, boxPaint);
            if (text != null && i < text.length()) {
                // Centres the digit horizontally through Align.CENTER and vertically by offsetting
                // the baseline by half of ascent plus descent.
                canvas.drawText(String.valueOf(text.charAt(i)), left + box / 2,
                        box / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }
}
