/*
 * Builds a general message dialog with an optional title, message, one or two buttons, and
 * optional colours, sizes, background and divider colour. The nested Builder gathers these values
 * and the private constructor copies them into the dialog. onCreate calls initView, which inflates
 * the layout, shows or hides each part according to those values, and sizes the window to 90% of
 * the display width. Button taps reach onClick, which forwards them to the Builder's
 * onClickListener. The dialog never dismisses itself on a tap, so the listener decides when it
 * closes, and onDialogClickListener is a ready-made listener whose callbacks only dismiss.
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

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.beldeno.jjb.R;

/**
 * 通用dialog
 */

public class MessageDialog extends Dialog implements
        View.OnClickListener {
    /**
     * Colours, sizes and the background resource use 0 to mean not set; initView applies each only
     * when it is non-zero.
     */
    private int titleColor, LeftButtonContentSize, LeftButtonContentColor, BackGroundRes, titleSzie, messageSize;
    private int messageColor, RightButtonContentSize, RightButtonContentColor, lineColor;
    /**
     * These initial values are always overwritten in the constructor by the Builder's values,
     * whose defaults are cancelable, title allowed and two buttons.
     */
    private boolean isCancel, isOneBtn = false, isHaveTitle = false;
    private TextView title, content, left_btn, right_btn;
    private String titleText, message, leftBtnText, rightBtnText;
    private onClickListener listener;
    private LinearLayout backgroundLayout,title_layout;
    private View divider1, divider2,divider3;

    /**
     * Private, so instances come only from Builder.build(); the Builder's context becomes the
     * dialog's context.
     */
    private MessageDialog(MessageDialog.Builder builder) {
        super(builder.context, R.style.MyDialogStyleTop);  //style
        titleText = builder.title;
        titleSzie = builder.titleSize;
        titleColor = builder.titleColor;
        message = builder.message;
        listener = builder.listener;
        isCancel = builder.isCancel;
        leftBtnText = builder.LeftButtonContent;
        rightBtnText = builder.RightButtonContent;
        messageColor = builder.messageColor;
        messageSize = builder.messageSize;
        isHaveTitle = builder.isHaveTitle;
        isOneBtn = builder.isOneBtn;
        LeftButtonContentSize = builder.LeftButtonContentSize;
        LeftButtonContentColor = builder.LeftButtonContentColor;
        RightButtonContentSize = builder.RightButtonContentSize;
        RightButtonContentColor = builder.RightButtonContentColor;
        BackGroundRes = builder.BackGroundRes;
        lineColor = builder.lineColor;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 链式构造方法
     */
    public static class Builder {
        private Context context;
        private String title, message, LeftButtonContent, RightButtonContent;
        private onClickListener listener;
        /**
         * Defaults are cancelable, title area allowed and both buttons shown; every int left at 0
         * keeps the layout's styling.
         */
        private boolean isCancel = true, isHaveTitle = true, isOneBtn = false;
        private int titleColor, lineColor, messageColor, RightButtonContentSize, RightButtonContentColor, titleSize;
        private int LeftButtonContentSize, LeftButtonContentColor, BackGroundRes, messageSize;

        public Builder(Context context) {
            this.context = context;
        }

        public MessageDialog.Builder setHaveTitle(boolean b) {
            isHaveTitle = b;
            return this;
        }

        public MessageDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The size is later passed to TextView.setTextSize(float), which reads it in scaled pixels
         * (sp); a size of 0 keeps the layout's size.
         */
        public MessageDialog.Builder setTitleColorAndroidSize(int color, int size) {
            this.titleColor = color;
            this.titleSize = size;
            return this;
        }

        public MessageDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageDialog.Builder setMessageColorAndroidSize(int color, int size) {
            this.messageColor = color;
            this.messageSize = size;
            return this;
        }

        /**
         * Passed to setCancelable when the view is created; it defaults to true.
         */
        public MessageDialog.Builder setIsCancle(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        /**
         * When true, only the right button is shown and the divider between the buttons is hidden,
         * so the right button's text and onRightClick carry the single action.
         */
        public MessageDialog.Builder setIsOneBtn(boolean isOneBtn) {
            this.isOneBtn = isOneBtn;
            return this;
        }

        public MessageDialog.Builder setLeftButton(String text) {
            this.LeftButtonContent = text;
            return this;
        }

        public MessageDialog.Builder setLeftButtonColorAndSize(int color, int size) {
            this.LeftButtonContentColor = color;
            this.LeftButtonContentSize = size;
            return this;
        }

        public MessageDialog.Builder setRightButton(String text) {
            this.RightButtonContent = text;
            return this;
        }

        public MessageDialog.Builder setRightButtonColorAndSize(int color, int size) {
            this.RightButtonContentColor = color;
            this.RightButtonContentSize = size;
            return this;
        }

        public MessageDialog.Builder setBackGroundRes(int Res) {
            this.BackGroundRes = Res;
            return this;
        }

        public MessageDialog.Builder setLineColor(int color) {
            this.lineColor = color;
            return this;
        }

        /**
         * Without a listener the buttons do nothing, and the dialog closes only by cancelling when
         * that is allowed.
         */
        public MessageDialog.Builder setOnClickLisener(onClickListener lisener) {
            this.listener = lisener;
            return this;
        }

        public MessageDialog build() {
            return new MessageDialog(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setContentView(R.layout.dialog_all);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so setCancelable must
        // run after it for isCancel to be the value that finally applies.
        setCanceledOnTouchOutside(true);
        this.setCancelable(isCancel);
        title_layout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        left_btn = (TextView) findViewById(R.id.left_btn);
        right_btn = (TextView) findViewById(R.id.right_btn);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        backgroundLayout = (LinearLayout) findViewById(R.id.backgroundLayout);

        // A title is shown only when it is allowed and non-empty; its colour and size are still
        // applied to the title view while its layout is hidden, which has no visible effect.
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


        // An empty message hides the content view entirely, so its colour and size are applied
        // only together with the text.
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
        // For example, with isOneBtn true the code hides left_btn and divider2 and leaves
        // right_btn; divider1 and divider3 are not touched here.
        if (isOneBtn) {
            divider2.setVisibility(View.GONE);
            right_btn.setVisibility(View.VISIBLE);
            left_btn.setVisibility(View.GONE);
        } else {
            divider2.setVisibility(View.VISIBLE);
            left_btn.setVisibility(View.VISIBLE);
            right_btn.setVisibility(View.VISIBLE);
        }

        // Size and colour apply only when a label text is given; a colour set on the Builder
        // without a label leaves the layout's styling.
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

        // One colour tints all three dividers, including divider2 even when it is hidden.
        if (lineColor != 0) {
            divider1.setBackgroundColor(lineColor);
            divider2.setBackgroundColor(lineColor);
            divider3.setBackgroundColor(lineColor);
        }
        left_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);

        // A transparent window background lets the background layout's own drawable define the
        // visible edges.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;//可根据自己的需更改
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, on a display 1080 pixels wide the dialog is (int)(1080 * 0.9) = 972 pixels
        // wide; the cast drops any fraction.
        params.width = (int) (dm.widthPixels * 0.9);
        getWindow().setAttributes(params);
    }

    @Override
    @NoDoubleClick
    public void onClick(View v) {
        // Passes the dialog itself so the callback can dismiss it; with no listener a tap does
        // nothing.
        switch (v.getId()) {
            case R.id.left_btn:
                if (listener != null)
                    listener.onLeftClick(this);
                break;
            case R.id.right_btn:
                if (listener != null)
                    listener.onRightClick(this);
                break;
            default:
                break;
        }
    }

    /**
     * 用于回调接口
     *
     */
    public interface onClickListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    /**
     * Declared abstract although both methods have bodies, so callers subclass it, typically
     * anonymously, and override only the button whose action they need while the other just
     * dismisses.
     */
    public abstract static class onDialogClickListener implements MessageDialog.onClickListener {

        @Override
        public void onLeftClick(Dialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(Dialog dialog) {
            dialog.dismiss();
        }
    }
}
