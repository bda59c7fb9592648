/*
 * Builds a centered confirmation dialog with an optional title, an optional message and one or two
 * text buttons, configured through a fluent Builder. The Builder collects text, colors, sizes and
 * flags; build() copies them into a new dialog, and initView() applies them to the inflated layout
 * when the dialog is created. A click on either button goes through onClick, which hands the call
 * to NoDoubleClickAspect as a closure. If the aspect runs the closure, onClick_aroundBody0 reports
 * the click to the onClickListener. The listener decides whether the dialog is dismissed.
 */
package com.beldeno.jjb.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class MessageRoundBtnDialog extends Dialog implements View.OnClickListener {
    /**
     * Set once by the static initializer and passed to every onClick call to build that click's
     * JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private TextView title, content, left_btn, right_btn;
    private String leftBtnText, rightBtnText, message, titleText;
    /**
     * These starting values are always overwritten by the constructor with the Builder's values.
     */
    private boolean isCancel, isHaveTitle = false, isOneBtn = false;
    private onClickListener listener;
    /**
     * For every color, size and resource here, 0 means not set, and the layout's own value is
     * kept.
     */
    private int titleColor = 0, messageColor = 0, LeftButtonContentColor = 0, BackGroundRes = 0, lineColor = 0,
            RightButtonContentColor = 0, titleSzie, messageSize, LeftButtonContentSize, RightButtonContentSize;
    private LinearLayout backgroundLayout, title_layout;
    private View divider1, divider2, divider3;

    static {
        // Must run while the class loads, so ajc$tjp_0 is never null when onClick builds a
        // JoinPoint.
        ajc$preClinit();
    }

    // Static join point describing onClick, used by NoDoubleClickAspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("MessageRoundBtnDialog.java", MessageRoundBtnDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.view.dialog.MessageRoundBtnDialog",
                        "android.view.View", "v", "", "void"), 267);
    }

    /**
     * Reachable only through Builder.build(). It just copies values; no view is touched until
     * onCreate.
     */
    private MessageRoundBtnDialog(Builder builder) {
        super(builder.context, R.style.MyDialogStyleTop);
        this.titleText = builder.title;
        this.titleSzie = builder.titleSize;
        this.titleColor = builder.titleColor;
        this.message = builder.message;
        this.listener = builder.listener;
        this.isCancel = builder.isCancel;
        this.leftBtnText = builder.LeftButtonContent;
        this.rightBtnText = builder.RightButtonContent;
        this.messageColor = builder.messageColor;
        this.messageSize = builder.messageSize;
        this.isHaveTitle = builder.isHaveTitle;
        this.isOneBtn = builder.isOneBtn;
        this.LeftButtonContentSize = builder.LeftButtonContentSize;
        this.LeftButtonContentColor = builder.LeftButtonContentColor;
        this.RightButtonContentSize = builder.RightButtonContentSize;
        this.RightButtonContentColor = builder.RightButtonContentColor;
        this.BackGroundRes = builder.BackGroundRes;
        this.lineColor = builder.lineColor;

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up and styled here, so Builder values are read only from the copied
        // fields, not later from the Builder.
        initView();
    }


    private void initView() {
        setContentView(R.layout.dialog_all_round_btn);
        setCanceledOnTouchOutside(true);
        setCancelable(isCancel);
        title_layout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        left_btn = (TextView) findViewById(R.id.left_btn);
        right_btn = (TextView) findViewById(R.id.right_btn);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        backgroundLayout = (LinearLayout) findViewById(R.id.backgroundLayout);
        // The title row shows only when isHaveTitle is true and the text is non-empty. Color and
        // size are still applied when the row is hidden for empty text.
        if (isHaveTitle) {
            if (!TextUtils.isEmpty(titleText)) {
                title_layout.setVisibility(View.VISIBLE);
                title.setText(titleText);
            } else {
                title_layout.setVisibility(View.GONE);
            }
            if (titleColor != 0) {
                title.setTextColor(titleColor);
            }
            if (titleSzie != 0) {
                title.setTextSize(titleSzie);
            }
        } else {
            title_layout.setVisibility(View.GONE);
        }

        // A null or empty message hides the content view, and its color and size are then skipped.
        if (!TextUtils.isEmpty(message)) {
            content.setText(message);
            content.setVisibility(View.VISIBLE);
            if (messageColor != 0) {
                content.setTextColor(messageColor);
            }
            if (messageSize != 0) {
                content.setTextSize(messageSize);
            }
        } else {
            content.setVisibility(View.GONE);
        }

        // In one-button mode only the right button and its click path remain, so only onRightClick
        // can fire.
        if (isOneBtn) {
            divider2.setVisibility(View.GONE);
            right_btn.setVisibility(View.VISIBLE);
            left_btn.setVisibility(View.GONE);
        } else {
            divider2.setVisibility(View.VISIBLE);
            left_btn.setVisibility(View.VISIBLE);
            right_btn.setVisibility(View.VISIBLE);
        }

        // A null or empty label keeps the layout's text, and the size and color are then ignored
        // too, so setLeftButtonColorAndSize has no effect without setLeftButton.
        if (!TextUtils.isEmpty(leftBtnText)) {

            left_btn.setText(leftBtnText);
            if (LeftButtonContentSize != 0) {
                left_btn.setTextSize(LeftButtonContentSize);
            }
            if (LeftButtonContentColor != 0) {
                left_btn.setTextColor(LeftButtonContentColor);
            }
        }

        if (!TextUtils.isEmpty(rightBtnText)) {

            right_btn.setText(rightBtnText);
            if (RightButtonContentSize != 0) {
                right_btn.setTextSize(RightButtonContentSize);
            }
            if (RightButtonContentColor != 0) {
                right_btn.setTextColor(RightButtonContentColor);
            }
        }

        if (BackGroundRes != 0) {
            backgroundLayout.setBackgroundResource(BackGroundRes);
        }
        // One color is used for all three dividers; they cannot be colored separately.
        if (lineColor != 0) {
            divider1.setBackgroundColor(lineColor);
            divider2.setBackgroundColor(lineColor);
            divider3.setBackgroundColor(lineColor);
        }

        left_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        // A transparent window background means only the layout's own background, or
        // BackGroundRes, is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 90% of the display width, truncated: on a 1080-pixel-wide display, 1080 * 0.9
        // gives 972 pixels.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Runs the real click handling. Views other than the two buttons fall through the switch. With
     * no listener, a click does nothing and the dialog stays open.
     */
    static final void onClick_aroundBody0(MessageRoundBtnDialog dialog, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.left_btn:
                if (dialog.listener != null) {
                    dialog.listener.onLeftClick(dialog);
                }
                break;
            case R.id.right_btn:
                if (dialog.listener != null) {
                    dialog.listener.onRightClick(dialog);
                }
                break;
        }
    }

    // Click handling is routed through NoDoubleClickAspect to suppress repeated clicks
    @Override
    public void onClick(View v) {
        try {
            // The JoinPoint records this dialog as both this and target, with the clicked view as
            // the argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            // The state order, dialog then view then JoinPoint, must match the indexes
            // OnClickClosure.run reads.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the aspect, checked or not, is rethrown unchanged without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Receives the dialog itself, so an implementation can dismiss it or keep it open.
     */
    public interface onClickListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    /**
     * Both callbacks dismiss by default. A subclass overrides only the button that needs extra
     * work and can call super to keep the dismiss.
     */
    public static abstract class onDialogClickListener implements onClickListener {

        @Override
        public void onLeftClick(Dialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(Dialog dialog) {
            dialog.dismiss();
        }
    }


    public static class Builder {
        private Context context;
        private onClickListener listener;
        /**
         * A title is shown by default, the dialog can be cancelled, and two buttons are used
         * unless one of these is changed.
         */
        private boolean isHaveTitle = true, isCancel = true, isOneBtn = false;
        private int titleColor, messageColor, LeftButtonContentColor, BackGroundRes, lineColor,
                RightButtonContentColor, titleSize, messageSize, LeftButtonContentSize, RightButtonContentSize;
        private String title, message, LeftButtonContent, RightButtonContent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHaveTitle(boolean have) {
            this.isHaveTitle = have;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Size goes to TextView.setTextSize(float), which reads it as scaled pixels (sp). A color
         * or size of 0 keeps the layout's value.
         */
        public Builder setTitleColorAndroidSize(int titleColor, int titleSize) {
            this.titleColor = titleColor;
            this.titleSize = titleSize;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageColorAndroidSize(int MessageColor, int MessageSize) {
            this.messageColor = MessageColor;
            this.messageSize = MessageSize;
            return this;
        }

        /**
         * Passed to setCancelable when the views are set up.
         */
        public Builder setIsCancle(boolean cancel) {
            this.isCancel = cancel;
            return this;
        }

        public Builder setIsOneBtn(boolean isOneBtn) {
            this.isOneBtn = isOneBtn;
            return this;
        }

        public Builder setLeftButton(String LeftButtonContent) {
            this.LeftButtonContent = LeftButtonContent;

            return this;
        }

        public Builder setLeftButtonColorAndSize(int LeftButtonColor, int LeftButtonSize) {
            this.LeftButtonContentColor = LeftButtonColor;
            this.LeftButtonContentSize = LeftButtonSize;
            return this;
        }

        public Builder setRightButton(String RightButtonContent) {
            this.RightButtonContent = RightButtonContent;
            return this;
        }

        public Builder setRightButtonColorAndSize(int RightButtonColor, int RightButtonSize) {
            this.RightButtonContentColor = RightButtonColor;
            this.RightButtonContentSize = RightButtonSize;
            return this;
        }

        public Builder setBackGroundRes(int Res) {
            this.BackGroundRes = Res;
            return this;
        }

        public Builder setLineColor(int color) {
            this.lineColor = color;
            return this;
        }

        /**
         * Without a listener, the button clicks are ignored.
         */
        public Builder setOnClickLisener(onClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a separate dialog from the Builder's current values, so one Builder
         * can produce several dialogs.
         */
        public MessageRoundBtnDialog build() {
            return new MessageRoundBtnDialog(this);
        }
    }

    /**
     * Wraps the saved onClick arguments so the aspect can run the click body through run().
     */
    public static class OnClickClosure extends AroundClosure
    {

        @Override
        public Object run(Object[] args)
        {
            Object[] values = this.state;
            // The casts assume the state array holds the dialog, view and JoinPoint in that order,
            // as onClick builds it.
            MessageRoundBtnDialog.onClick_aroundBody0((MessageRoundBtnDialog) values[0], (View) values[1], (JoinPoint) values[2]);
            return null;
        }

        public OnClickClosure(Object[] state)
        {
            super(state);
        }
    }
}
