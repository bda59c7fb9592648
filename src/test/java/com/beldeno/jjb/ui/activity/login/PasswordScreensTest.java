/*
 * Opens the password screens under Robolectric and checks that PwdModifiActivity rewrites its
 * strength notice each time the new-password text changes. Each screen is built on its own, and
 * none of them calls the backend.
 */
package com.beldeno.jjb.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Clicks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9: the password screens (nothing starts them, no endpoint) open; the new password gets a live strength hint. */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    @Test
    public void passwordScreensOpen() {
        // These three screens only need to reach the shown state; asSubclass lets one loop build
        // each of them from its class.
        Class<?>[] screens = {LoginPwdActivity.class, PwdSettingActivity.class, PwdModifiSuccessActivity.class};
        for (Class<?> c : screens) {
            Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
            // The class's simple name labels a failure, so the screen that did not show is named.
            assertTrue(c.getSimpleName(), a.getWindow().getDecorView().isShown());
        }
        LoginRetrievePwdActivity retrieve = Robolectric.buildActivity(LoginRetrievePwdActivity.class).setup().get();
        assertEquals("请输入您的手机号", ((EditText) retrieve.findViewById(R.id.et_phone)).getHint().toString());
        // Tapping the left title icon finishes the retrieve screen.
        Clicks.click(retrieve.findViewById(R.id.iv_title_left));
        assertTrue(retrieve.isFinishing());
    }

    @Test
    public void newPasswordShowsItsStrengthWhileTyped() {
        PwdModifiActivity a = Robolectric.buildActivity(PwdModifiActivity.class).setup().get();
        EditText pwd = a.findViewById(R.id.et_pwd);
        TextView hint = a.findViewById(R.id.tv_pwd_notice);
        // Pairs of typed text and expected notice. Five and eleven characters fall outside six to
        // ten and get the length rule. One kind of character is weak, two kinds are medium and all
        // three kinds are strong. Text containing a space, and empty text, get the fallback notice
        // rather than the length rule.
        String[][] cases = {
                {"abc12", "设置6-10位英文字母、数字（不能是纯数字）"}, {"abcdefghijk", "设置6-10位英文字母、数字（不能是纯数字）"},
                {"abcdef", "纯字母，弱"}, {"123456", "纯数字，弱"}, {"!@#$%^", "纯字符，弱"},
                {"abc!@#", "字母字符，中"}, {"abc123", "字母数字，中"}, {"123!@#", "数字字符，中"},
                {"ab12!@", "强"}, {"abc 123", "不知道是啥"}, {"", "不知道是啥"}};
        for (String[] c : cases) {
            // The notice is read straight after setText, so the update must happen as the text
            // changes.
            pwd.setText(c[0]);
            assertEquals(c[0], c[1], hint.getText().toString());
        }
    }
}
