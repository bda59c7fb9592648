/*
 * Drives SMS-code login and one-tap SIM login on LoginSmsActivity under Robolectric, checking both
 * the activity's own input checks and the answers from the backend reached through
 * Backend.server(). Each test starts from Screens.fresh(), whose IAppLocalConfig is where the
 * assertions later read the stored phone, name, role and token. A login counts as done once
 * Backend.await sees the activity finishing, and the screen it opened is then read from
 * Screens.next(). The one-tap test picks the SIM number through the jverify.sim system property,
 * which tearDown clears after every test.
 */
package com.beldeno.jjb.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.ui.activity.MainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J4 SMS login and J5 one-tap login from LoginSmsActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Shared by every screen built in a test, so each login overwrites what the previous one
     * stored.
     */
    private IAppLocalConfig config;

    @Before
    public void setUp() {
        config = Screens.fresh();
    }

    @After
    public void tearDown() {
        // System properties live for the whole process, so a value left here would give a later
        // one-tap test a SIM it never set.
        System.clearProperty("jverify.sim");
    }

    @Test
    public void smsLoginStoresThePersonAndOpensMainForTwoPeople() {
        // Each row is phone, expected real name and expected role as text; the second row's "2" is
        // parsed into role 2 when the role is checked.
        String[][] people = {{"13800000001", "张伟", "0"}, {"13900000002", "林峰", "2"}};
        for (String[] p : people) {
            LoginSmsActivity a = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
            Screens.type(a, R.id.et_phone, p[0]);
            // The agreement box is ticked first, because sending without it only shows a toast and
            // requests nothing.
            Clicks.click(a.findViewById(R.id.cb));
            Clicks.click(a.findViewById(R.id.tv_send));
            TextView send = a.findViewById(R.id.tv_send);
            assertTrue(send.getText().toString().endsWith("S可重发")); // the countdown runs while the code goes out
            // Read right after the tap, while the countdown is running, so the button cannot ask
            // for a second code.
            assertFalse(send.isEnabled());
            Screens.awaitToast("验证码已发送");

            // The code is read from the server's record for this phone under the "login" purpose,
            // so the test never has to guess it.
            Screens.type(a, R.id.et_verification_code, Backend.server().smsCode(p[0], "login"));
            assertEquals(View.GONE, a.findViewById(R.id.tv_verification_code_notice).getVisibility());
            Clicks.click(a.findViewById(R.id.tv_login));
            // Login is answered asynchronously; waiting for the activity to finish keeps the
            // assertions from running before the reply is stored.
            Backend.await(a::isFinishing, "login of " + p[0]);
            assertEquals(MainActivity.class.getName(), Screens.next());
            assertEquals(p[0], config.getPhone(""));
            assertEquals(p[1], config.getRealName(""));
            assertEquals(Integer.parseInt(p[2]), config.getRole());
            // Only the length is checked, since the server issues the token's value.
            assertTrue(config.getToken("").length() > 8);
        }
    }

    @Test
    public void loginChecksInputBeforeAnyRequest() {
        // Every refusal here comes from the activity itself; the null code at the end shows that
        // no send request reached the server.
        LoginSmsActivity a = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        Clicks.click(a.findViewById(R.id.tv_send)); // empty phone
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits leave the phone notice visible, and the eleven-digit number typed next hides
        // it.
        Screens.type(a, R.id.et_phone, "1380000000");
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_phone_notice).getVisibility());
        Screens.type(a, R.id.et_phone, "13800000001");
        assertEquals(View.GONE, a.findViewById(R.id.tv_phone_notice).getVisibility());
        Clicks.click(a.findViewById(R.id.tv_send)); // box not ticked
        assertEquals("请勾选同意", ShadowToast.getTextOfLatestToast());
        // Login checks the agreement box before the code, so the still-empty code does not produce
        // its own toast yet.
        Clicks.click(a.findViewById(R.id.tv_login));
        assertEquals("请勾选同意", ShadowToast.getTextOfLatestToast());
        Clicks.click(a.findViewById(R.id.cb));
        Clicks.click(a.findViewById(R.id.tv_login)); // empty code
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
        // Three digits get the same toast as an empty code, so the code must be exactly four
        // characters long.
        Screens.type(a, R.id.et_verification_code, "123");
        Clicks.click(a.findViewById(R.id.tv_login));
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.server().smsCode("13800000001", "login"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void serverRefusalsAreShownAndAnUnknownPhoneIsOfferedRegistration() {
        LoginSmsActivity a = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        Clicks.click(a.findViewById(R.id.cb));
        Screens.type(a, R.id.et_phone, "13600000009");
        Clicks.click(a.findViewById(R.id.tv_send));
        // An unregistered phone gets both this toast and a dialog, whose right button opens
        // RegisterSmsActivity.
        Screens.awaitToast("该用户不存在");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该手机号未注册，是否去注册", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        Clicks.click(dialog.findViewById(R.id.right_btn));
        assertEquals(RegisterSmsActivity.class.getName(), Screens.next());

        Screens.type(a, R.id.et_phone, "13700000001"); // registered, waiting for approval
        Clicks.click(a.findViewById(R.id.tv_send));
        Screens.awaitToast("账号正在审核中，请耐心等待");

        Screens.type(a, R.id.et_phone, "13800000002");
        Clicks.click(a.findViewById(R.id.tv_send));
        Screens.awaitToast("验证码已发送");
        // Screens.wrong turns the real code into a different value, so the server refuses it with
        // the wrong-code toast.
        Screens.type(a, R.id.et_verification_code, Screens.wrong(Backend.server().smsCode("13800000002", "login")));
        Clicks.click(a.findViewById(R.id.tv_login));
        Screens.awaitToast("验证码错误");
        assertFalse(a.isFinishing());
        // The token stays at its empty default, so a refused code logs nobody in.
        assertEquals("", config.getToken(""));
    }

    @Test
    public void oneTapLoginAsksThePhonePermissionsThenLogsInThroughTheSimForTwoPeopleAndWithoutSim() {
        // first person: asked for both permissions, grants one only; that still goes on
        System.setProperty("jverify.sim", "13800000002");
        // The controller is kept so that the activity can be paused and resumed, just as it would
        // be on returning from the permission dialog.
        ActivityController<LoginSmsActivity> c = Robolectric.buildActivity(LoginSmsActivity.class).setup();
        LoginSmsActivity a = c.get();
        Clicks.click(a.findViewById(R.id.tv_login_verify));
        // Both phone permissions are requested in one call, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Only READ_PHONE_STATE is granted, and the login still completes, so that permission
        // alone is enough.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        c.pause().resume(); // back from the permission dialog
        Backend.await(a::isFinishing, "one-tap login");
        assertEquals(MainActivity.class.getName(), Screens.next());
        assertEquals("李娜", config.getRealName(""));
        assertEquals("13800000002", config.getPhone(""));
        assertEquals(0, config.getRole());
        // Every captured log line is scanned, so the SIM login token for this number must not
        // appear in any of them.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("simtoken-13800000002")); // the login token is not logged
        }

        // With both permissions now granted, the second person's tap logs in without any pause and
        // resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        System.setProperty("jverify.sim", "13900000001");
        a = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        Clicks.click(a.findViewById(R.id.tv_login_verify));
        Backend.await(a::isFinishing, "one-tap login");
        assertEquals(MainActivity.class.getName(), Screens.next());
        assertEquals("郑华", config.getRealName(""));
        assertEquals(1, config.getRole());

        System.setProperty("jverify.sim", "13600000009"); // a SIM of nobody known
        a = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
        Clicks.click(a.findViewById(R.id.tv_login_verify));
        // A SIM the server does not know is refused, and the message points the person to code
        // login.
        Screens.awaitToast("一键登录校验失败，请使用验证码登录");

        // With the property cleared there is no SIM at all, and the activity stays open after the
        // toast.
        System.clearProperty("jverify.sim");
        Clicks.click(a.findViewById(R.id.tv_login_verify));
        Screens.awaitToast("未插入SIM卡");
        assertFalse(a.isFinishing());
    }
}
