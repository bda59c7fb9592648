/*
 * Shows a password-change screen where the first password field gets a live strength label.
 * initView binds the views and routes the back button's clicks to onClick. initListener then
 * attaches a TextWatcher to et_pwd, so it depends on initView having run first. After each edit
 * the watcher passes the whole text to checkPassword and shows the returned label in
 * tv_pwd_notice. A click reaches onClick_aroundBody0 only through NoDoubleClickAspect's around
 * advice, using the join-point static part built in the static block.
 */
package com.beldeno.jjb.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PwdModifiActivity extends BaseUIActivity implements View.OnClickListener {

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private ImageView iv_pwd;
    private EditText et_pwd;
    private ImageView iv_pwd_clear;
    private ImageView iv_pwd_eye;
    private TextView tv_pwd_notice;
    private ImageView iv_second_pwd;
    private EditText et_second_pwd;
    private ImageView iv_second_pwd_clear;
    private ImageView iv_second_pwd_eye;
    private TextView tv_second_pwd_notice;
    private TextView tv_confirm;

    @Override
    public int setLayout() {
        return R.layout.activity_pwd_modifi;
    }

    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);
        iv_pwd = (ImageView) findViewById(R.id.iv_pwd);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        iv_pwd_clear = (ImageView) findViewById(R.id.iv_pwd_clear);
        iv_pwd_eye = (ImageView) findViewById(R.id.iv_pwd_eye);
        tv_pwd_notice = (TextView) findViewById(R.id.tv_pwd_notice);
        iv_second_pwd = (ImageView) findViewById(R.id.iv_second_pwd);
        et_second_pwd = (EditText) findViewById(R.id.et_second_pwd);
        iv_second_pwd_clear = (ImageView) findViewById(R.id.iv_second_pwd_clear);
        iv_second_pwd_eye = (ImageView) findViewById(R.id.iv_second_pwd_eye);
        tv_second_pwd_notice = (TextView) findViewById(R.id.tv_second_pwd_notice);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        // Only the back button is wired to onClick here; the other views bound above get no click
        // listener in this class.
        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("Test", "beforeTextChanged: 输入前" + charSequence.length());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("Test", "beforeTextChanged: 输入中" + charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("Test", "beforeTextChanged: 输入后" + editable.length());
                String pwd = editable.toString();
                // Runs on the full text after every edit, so the label follows the latest input;
                // for example, typing 'abc12!' ends on the strong label.
                tv_pwd_notice.setText(checkPassword(pwd));
            }
        });
    }

    /**
     * Returns a label string, not a boolean. A non-empty input shorter than 6 or longer than 10
     * characters gets the length hint at once, for example 'abc12'. Otherwise whole-string regex
     * matches are tried from the narrowest character set to the widest, and the first hit decides
     * the label.
     */
    public static String checkPassword(String passwordStr) {

        // An empty string skips the length rule and matches none of the patterns below, since each
        // needs at least one character, so it gets the final fallback label.
        if (passwordStr != null && !"".equals(passwordStr)) {
            if (passwordStr.length() < 6 || passwordStr.length() > 10) {
                return "设置6-10位英文字母、数字（不能是纯数字）";
            }
        }

        // String.matches needs the whole password to fit a set; the special set is only the
        // characters ~!@#$%^&* and the dot.
        String regexZ = "[A-Za-z]+";//字母
        String regexS = "^\\d+$";//数字
        String regexT = "[~!@#$%^&*.]+";//特殊
        String regexZT = "[a-zA-Z~!@#$%^&*.]+";//字母特殊
        String regexZS = "[0-9A-Za-z]+";//字母数字
        String regexST = "[\\d~!@#$%^&*.]+"; //数字特殊
        String regexZST = "[\\da-zA-Z~!@#$%^&*.]+";//字母数字特殊
        // A narrower set is contained in the wider ones, so single-kind checks must come before
        // the mixed ones. 'abcdef' stops here as weak; 'abc123' fails the first four and matches
        // letters-digits as medium; 'abc12!' fits only the last set and is strong.
        if (passwordStr.matches(regexZ)) {
            return "纯字母，弱";
        } else if (passwordStr.matches(regexS)) {
            return "纯数字，弱";
        } else if (passwordStr.matches(regexT)) {
            return "纯字符，弱";
        } else if (passwordStr.matches(regexZT)) {
            return "字母字符，中";
        } else if (passwordStr.matches(regexZS)) {
            return "字母数字，中";
        } else if (passwordStr.matches(regexST)) {
            return "数字字符，中";
        } else if (passwordStr.matches(regexZST)) {
            return "强";
        }
        // Reached by empty input or by any character outside the listed sets, for example 'abc
        // 123' with its space.
        return "不知道是啥";
    }

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PwdModifiActivity.java", PwdModifiActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.login.PwdModifiActivity", "android.view.View", "v", "", "void"), 138);
    }

    static final void onClick_aroundBody0(PwdModifiActivity pwdModifiActivity, View v, JoinPoint joinPoint) {
        switch (v.getId()) {
        }
    }

    @Override
    @NoDoubleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint_onClick = Factory.makeJP(ajc$tjp_0, this, this, v);
            NoDoubleClickAspect aspectOf = NoDoubleClickAspect.aspectOf();
            Object[] argsObject = new Object[]{this, v, joinPoint_onClick};
            // The advice decides whether OnClickClosure runs, and thus whether the click body is
            // reached; a throwable from it is rethrown without being wrapped.
            aspectOf.aroundJoinPoint(new OnClickClosure(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Handed to the advice; run ignores its argument and calls the click body with the activity,
     * view and join point held in state.
     */
    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        @Override
        public Object run(Object[] args) {
            PwdModifiActivity.onClick_aroundBody0((PwdModifiActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }
    }
}
