/*
 * Builds and shows a centered, rounded privacy-consent dialog. The nested Builder collects the
 * title, colors, sizes, button labels and background, and the private constructor copies them into
 * fields. Nothing reaches the views until onCreate calls initView, which inflates the layout,
 * fills or hides each part, and sizes the window to 90% of the screen width. The body is a fixed
 * consent sentence with two tappable links that open agreement pages in WebViewCommonActivity.
 * Every onClick here builds a JoinPoint and hands a closure to NoDoubleClickAspect, and that
 * closure's run method calls the matching onClick_aroundBody0, which holds the real click work.
 */
package com.beldeno.jjb.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 说明：圆角样式通用弹框
 */
public class PrivacyMessageRoundBtnDialog extends Dialog implements View.OnClickListener {
    /**
     * Describes the execution of this class's onClick(View). It is filled once by ajc$preClinit
     * and reused on every click to build a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * View references looked up in initView; they stay null until the dialog is first shown and
     * onCreate runs.
     */
    private LinearLayout backgroundLayout;
    private LinearLayout title_layout;
    private TextView title;
    private TextView content;
    private TextView left_btn;
    private TextView right_btn;
    private View divider1;
    private View divider2;
    private View divider3;

    /**
     * Set once by the constructor from the Builder and read only in initView.
     */
    private String titleText;
    private String message;//消息
    private String leftBtnText;//左边的文字
    private String rightBtnText;//右边的文字
    private boolean isCancel;
    private onClickListener listener;

    /**
     * This false default is always overwritten by the constructor with the Builder's value, whose
     * own default is true.
     */
    private boolean isHaveTitle = false;
    private boolean isOneBtn = false;//是否是单个按钮
    /**
     * For every int style field, 0 means keep what the layout defines. Because 0 is also a fully
     * transparent ARGB color, a transparent color cannot be requested this way. Sizes go through
     * TextView.setTextSize(float), so they are in sp.
     */
    private int titleColor;//标题颜色
    private int titleSzie;//标题尺寸
    private int messageColor;//消息颜色
    private int messageSize;//消息尺寸
    private int lineColor;//线的颜色

    private int LeftButtonContentSize;
    private int LeftButtonContentColor;
    private int RightButtonContentSize;
    private int RightButtonContentColor;
    /**
     * Assigned in initView from getContext(); the two link listeners read it to start the web
     * activity.
     */
    Context context;

    /**
     * Drawable resource id for backgroundLayout; 0 keeps the layout's own background.
     */
    private int BackGroundRes;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer when the class loads, before any instance exists, so
     * ajc$tjp_0 is already set when a click arrives.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PrivacyMessageRoundBtnDialog.java", PrivacyMessageRoundBtnDialog.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.view.dialog.PrivacyMessageRoundBtnDialog", "android.view.View", "v", "", "void"), 350);
    }

    /**
     * 生成dialog要用的Builder
     */
    public static class Builder {

        /**
         * Defaults give a shown title, a cancelable dialog and two buttons. Int style values left
         * at 0 keep the layout's styling.
         */
        private Context context;
        private boolean isHaveTitle = true;
        private String title;//标题
        private int titleColor;//标题颜色
        private int titleSize;//标题尺寸
        private String message;//消息
        private int messageColor;//消息颜色
        private int messageSize;//消息尺寸
        private boolean isCancel = true;

        private boolean isOneBtn = false;
        private String LeftButtonContent;
        private int LeftButtonContentSize;
        private int LeftButtonContentColor;

        private String RightButtonContent;
        private int RightButtonContentSize;
        private int RightButtonContentColor;

        private int BackGroundRes;
        private onClickListener listener;
        private int lineColor;


        public Builder(Context context) {
            this.context = context;
        }


        /**
         * 设置是否显示标题
         */
        public Builder setHaveTitle(boolean b) {
            this.isHaveTitle = b;
            return this;
        }

        /**
         * 设置Titile
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Both values are passed straight to setTextColor and setTextSize. Pass a resolved color
         * value, not a color resource id. The size is in sp.
         */
        public Builder setTitleColorAndroidSize(int titleColor, int titleSize) {
            this.titleColor = titleColor;
            this.titleSize = titleSize;
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Same rules as the title pair: a color value, not a resource id, a size in sp, and 0 to
         * keep the layout's value.
         */
        public Builder setMessageColorAndroidSize(int messageColor, int messageSize) {
            this.messageColor = messageColor;
            this.messageSize = messageSize;
            return this;
        }

        /**
         * 设置是否可以关闭
         */
        public Builder setIsCancle(boolean isCancel) {
            this.isCancel = isCancel;
            return this;
        }

        /**
         * 设置是否是单个按钮
         */
        public Builder setIsOneBtn(boolean b) {
            // true hides the left button and leaves only the right one, so only onRightClick can
            // fire.
            this.isOneBtn = b;
            return this;
        }

        public Builder setLeftButton(String leftBtnContent) {
            this.LeftButtonContent = leftBtnContent;
            return this;
        }

        /**
         * colorRes is handed directly to setTextColor, so it must be a color value, for example
         * one returned by ContextCompat.getColor.
         */
        public Builder setLeftButtonColorAndSize(int colorRes, int textSize) {
            this.LeftButtonContentColor = colorRes;
            this.LeftButtonContentSize = textSize;
            return this;
        }

        public Builder setRightButton(String rightBtnText) {
            this.RightButtonContent = rightBtnText;
            return this;
        }

        public Builder setRightButtonColorAndSize(int colorRes, int textSize) {
            this.RightButtonContentColor = colorRes;
            this.RightButtonContentSize = textSize;
            return this;
        }

        public Builder setBackGroundRes(int backGroundRes) {
            this.BackGroundRes = backGroundRes;
            return this;
        }

        /**
         * One color value applied to all three dividers.
         */
        public Builder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        /**
         * Button taps do nothing beyond calling this listener, so without one the buttons leave
         * the dialog open.
         */
        public Builder setOnClickLisener(onClickListener lisener) {
            this.listener = lisener;
            return this;
        }

        /**
         * Only constructs the dialog. The views are built on the first show(), which triggers
         * onCreate and then initView.
         */
        public PrivacyMessageRoundBtnDialog build() {
            return new PrivacyMessageRoundBtnDialog(this);
        }
    }

    /**
     * The context is handed to Dialog together with the MyDialogStyleTop theme. Every other value
     * is copied, so later Builder changes do not affect this instance.
     */
    private PrivacyMessageRoundBtnDialog(Builder builder) {
        super(builder.context, R.style.MyDialogStyleTop);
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
     * 自定义style时 需要在这里调用setContentView
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup happens here, so fields such as title and content are usable only after
        // the first show().
        initView();

    }

    private void initView() {
        // Must come before the findViewById calls below; otherwise every lookup returns null.
        setContentView(R.layout.dialog_all_round_btn_privacy);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on. The setCancelable call
        // that follows then sets the final state, so isCancel=false still wins.
        setCanceledOnTouchOutside(true);
        context = getContext();
        setCancelable(isCancel);
        title_layout = findViewById(R.id.title_layout);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        left_btn = findViewById(R.id.left_btn);
        right_btn = findViewById(R.id.right_btn);
        divider1 = findViewById(R.id.divider1);
        divider2 = findViewById(R.id.divider2);
        divider3 = findViewById(R.id.divider3);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        // The title row shows only when a title is enabled and the text is non-empty. The color
        // and size are applied even when the row is hidden.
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
        // message only acts as a switch: any non-empty value, e.g. "x", shows the fixed consent
        // sentence built below. null or "" hides the content view entirely.
        if (!TextUtils.isEmpty(message)) {
            final SpannableStringBuilder consentText = new SpannableStringBuilder();
            consentText.append("欢迎使用交健宝！在您使用前，请您认真阅读");
            //设置文字
            String userAgreement = "《用户服务协议》";
            SpannableString userAgreementSpan = new SpannableString(userAgreement);
            // The span covers the whole bracketed name, and EXCLUSIVE_EXCLUSIVE keeps text
            // appended around it unclickable. A tap passes through two aspect-wrapped onClick
            // calls: Clickable's and then the wrapped listener's.
            userAgreementSpan.setSpan(new Clickable(new UserAgreementClickListener(this)), 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.appThemeColor));
            userAgreementSpan.setSpan(userAgreementColor, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            consentText.append(userAgreementSpan);
            consentText.append("和");
            String privacyPolicy = "《隐私政策》";
            SpannableString privacyPolicySpan = new SpannableString(privacyPolicy);
            privacyPolicySpan.setSpan(new Clickable(new PrivacyPolicyClickListener(this)), 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.appThemeColor));
            privacyPolicySpan.setSpan(privacyPolicyColor, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            consentText.append(privacyPolicySpan);
            consentText.append("，以了解我们的服务内容和我们在收集和使用您相关个人信息时的处理规则");
            content.setText(consentText);
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            // Makes the pressed-link highlight invisible, so tapping a link shows no colored
            // block.
            content.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));

            content.setVisibility(View.VISIBLE);
            // This sets the base text color only. The links keep appThemeColor from their
            // ForegroundColorSpans.
            if (messageColor != 0) {
                content.setTextColor(messageColor);
            }
            if (messageSize != 0) {
                content.setTextSize(messageSize);
            }
        } else {
            content.setVisibility(View.GONE);
        }
        // divider2 is set to GONE in both branches. One-button mode keeps only right_btn.
        if (isOneBtn) {
            divider2.setVisibility(View.GONE);
            right_btn.setVisibility(View.VISIBLE);
            left_btn.setVisibility(View.GONE);
        } else {
            divider2.setVisibility(View.GONE);
            left_btn.setVisibility(View.VISIBLE);
            right_btn.setVisibility(View.VISIBLE);
        }
        // An empty label keeps the layout's text, and in that case the size and color for that
        // button are not applied either.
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
        if (lineColor != 0) {
            divider1.setBackgroundColor(lineColor);
            divider2.setBackgroundColor(lineColor);
            divider3.setBackgroundColor(lineColor);
        }
        // Both buttons share this dialog's onClick, which tells them apart by view id.
        left_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        // A transparent window background lets the rounded corners of backgroundLayout show
        // instead of a square frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The width is derived from the display width: a 1080 px wide screen gives (int)(1080 *
        // 0.9) = 972 px. The height wraps the content.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (dm.widthPixels * 0.9);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * ClickableSpan that forwards span taps to a View.OnClickListener. The View it receives is the
     * TextView that holds the span.
     */
    static class Clickable extends ClickableSpan implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        private final View.OnClickListener mListener;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("PrivacyMessageRoundBtnDialog.java", Clickable.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.view.dialog.PrivacyMessageRoundBtnDialog$Clickable", "android.view.View", "v", "", "void"), 311);
        }

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * The real click body, reached only through ClickableClosure.run.
         */
        static final void onClick_aroundBody0(Clickable ajc$this, View v, JoinPoint joinPoint) {
            ajc$this.mListener.onClick(v);
        }

        // Routes the click through NoDoubleClickAspect to filter repeated taps
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                // The args order {this, v, joinPoint} must match the casts in
                // ClickableClosure.run. Whether and when the body runs is decided by the aspect
                // proceeding on the closure.
                aspect.aroundJoinPoint(new ClickableClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Re-throws whatever the aspect threw unchanged, including checked Throwables,
                // without declaring them.
                throw rethrow$(throwable);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the TextView's link color and removes the default underline that ClickableSpan
            // would draw.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * The args array given to the constructor is kept as state. run ignores its own parameter and
     * unpacks state as the Clickable, the View and the JoinPoint.
     */
    public static class ClickableClosure extends AroundClosure {
        public ClickableClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            PrivacyMessageRoundBtnDialog.Clickable.onClick_aroundBody0((PrivacyMessageRoundBtnDialog.Clickable) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }


    /**
     * Ids other than the two buttons are ignored. With no listener a tap does nothing, and neither
     * branch dismisses the dialog itself.
     */
    static final void onClick_aroundBody0(PrivacyMessageRoundBtnDialog ajc$this, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.left_btn:
                if (ajc$this.listener != null) {
                    ajc$this.listener.onLeftClick(ajc$this);
                }
                break;
            case R.id.right_btn:
                if (ajc$this.listener != null) {
                    ajc$this.listener.onRightClick(ajc$this);
                }
                break;
        }
    }

    // Routes the click through NoDoubleClickAspect to filter repeated taps
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // The closure carries this dialog, the clicked view and the JoinPoint;
            // OnClickClosure.run unpacks them in that order.
            aspect.aroundJoinPoint(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each callback receives the dialog so the implementation can dismiss it or read its state.
     */
    public interface onClickListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    /**
     * Both sides dismiss by default, so a subclass overrides only the side that needs extra work.
     */
    public abstract static class onDialogClickListener implements onClickListener {

        @Override
        public void onLeftClick(Dialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightClick(Dialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Keeps the dialog so the click can read its context field, which initView sets before this
     * listener is created.
     */
    static class UserAgreementClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final PrivacyMessageRoundBtnDialog dialog;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("PrivacyMessageRoundBtnDialog.java", UserAgreementClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.view.dialog.PrivacyMessageRoundBtnDialog$UserAgreementClickListener", "android.view.View", "v", "", "void"), 164);
        }

        UserAgreementClickListener(PrivacyMessageRoundBtnDialog dialog) {
            this.dialog = dialog;
        }

        static final void onClick_aroundBody0(UserAgreementClickListener ajc$this, View v, JoinPoint joinPoint) {
            // Opens the user agreement page in WebViewCommonActivity with the page title 详情.
            WebViewCommonActivity.startActivity(ajc$this.dialog.context, "详情", "http://203.0.113.1/yqfk-user/");
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.aroundJoinPoint(new UserAgreementClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class UserAgreementClickClosure extends AroundClosure {
        public UserAgreementClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            UserAgreementClickListener.onClick_aroundBody0((UserAgreementClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Same structure as UserAgreementClickListener, but for the privacy policy link.
     */
    static class PrivacyPolicyClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final PrivacyMessageRoundBtnDialog dialog;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("PrivacyMessageRoundBtnDialog.java", PrivacyPolicyClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.view.dialog.PrivacyMessageRoundBtnDialog$PrivacyPolicyClickListener", "android.view.View", "v", "", "void"), 181);
        }

        PrivacyPolicyClickListener(PrivacyMessageRoundBtnDialog dialog) {
            this.dialog = dialog;
        }

        static final void onClick_aroundBody0(PrivacyPolicyClickListener ajc$this, View v, JoinPoint joinPoint) {
            // Opens the privacy policy page in WebViewCommonActivity with the same 详情 title.
            WebViewCommonActivity.startActivity(ajc$this.dialog.context, "详情", "http://203.0.113.1/yqfk-safe/");
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                Object[] args = {this, v, joinPoint};
                aspect.aroundJoinPoint(new PrivacyPolicyClickClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class PrivacyPolicyClickClosure extends AroundClosure {
        public PrivacyPolicyClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            PrivacyPolicyClickListener.onClick_aroundBody0((PrivacyPolicyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

    /**
     * Closure used by the dialog's own onClick; its state order must match the array built there.
     */
    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            PrivacyMessageRoundBtnDialog.onClick_aroundBody0((PrivacyMessageRoundBtnDialog) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }
}
