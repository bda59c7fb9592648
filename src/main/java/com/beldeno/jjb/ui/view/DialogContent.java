/*
 * Shows a two-button confirmation dialog. The nested Builder collects the content text, the button
 * labels and the button colours, and the constructor copies them into the dialog's own fields.
 * Builder changes made after build() therefore do not reach a dialog that already exists. onCreate
 * inflates the layout, wires both buttons to onClick and then applies the stored values, and
 * either button simply dismisses the dialog.
 */
package com.beldeno.jjb.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.beldeno.jjb.R;

public class DialogContent extends Dialog implements View.OnClickListener{
    private TextView tv_left_text, tv_right_text;
    private TextView tv_content;
    private String cancelStr, confirmStr, contentStr;
    /**
     * Zero means no colour was set, so initData keeps the layout's own text colour; a fully
     * transparent colour value of 0 cannot be applied this way.
     */
    private int confirmStrColor = 0;
    private int cancelStrColor = 0;

    private Context mContext;



    public DialogContent(Context context, Builder builder) {
        super(context, R.style.MyDialogStyleTop);//指定一个自定义的style，是dialog
        this.confirmStr = builder.confirmStr;
        this.cancelStr = builder.cancelStr;
        this.contentStr = builder.contentStr;
        this.confirmStrColor = builder.confirmStrColor;
        this.cancelStrColor = builder.cancelStrColor;
        this.mContext = builder.context;
    }

    /**
     * 链式构造方法
     */
    public static class Builder {
        private int confirmStrColor = 0;
        private int cancelStrColor = 0;
        private String cancelStr;
        private String confirmStr;
        private String contentStr;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }
        /**
         * Shortcut for a message plus a confirm label; the cancel label stays null, so the
         * layout's default left text is kept.
         */
        public Builder(Context context, String contentStr, String confirmStr) {
            this.context = context;
            this.contentStr = contentStr;
            this.confirmStr = confirmStr;
        }

        public Builder setConfirmStr(String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        public Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfirmStrColor(int confirmStrColor) {
            this.confirmStrColor = confirmStrColor;
            return this;
        }

        public Builder setCancelStrColor(int cancelStrColor) {
            this.cancelStrColor = cancelStrColor;
            return this;
        }

        /**
         * Each call creates a new dialog from the Builder's current values, so one Builder can
         * produce several independent dialogs.
         */
        public DialogContent build() {
            return new DialogContent(context, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because findViewById finds nothing until
        // then.
        setContentView(R.layout.dialog_center);
        initView();
        initData();

    }

    private void initView() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_left_text = (TextView) findViewById(R.id.tv_left_text);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        tv_left_text.setOnClickListener(this);
        tv_right_text.setOnClickListener(this);
        // Only outside touches are blocked; the back key still cancels because the dialog keeps
        // the platform's cancelable default.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Each value overrides the layout only when supplied: a null or empty string, or a colour of
     * 0, leaves the XML default in place.
     */
    private void initData() {
        if (!TextUtils.isEmpty(contentStr)) {
            tv_content.setText(contentStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            tv_left_text.setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            tv_right_text.setText(confirmStr);
        }
        if (cancelStrColor != 0) {
            tv_left_text.setTextColor(cancelStrColor);
        }
        if (confirmStrColor != 0) {
            tv_right_text.setTextColor(confirmStrColor);
        }
    }


    @Override
    @NoDoubleClick
    public void onClick(View v) {
        // Routes by view id, so only the two buttons registered in initView reach a branch; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.tv_left_text:    onCancleClick();  break;
            case R.id.tv_right_text:    onOkClick();  break;
        }
    }

    /**
     * Both handlers are public and only dismiss, so a subclass can override them to act on the
     * choice and must call dismiss itself to close the dialog.
     */
    public void onCancleClick() {
        dismiss();
    }

    public void onOkClick() {
        dismiss();
    }


}
