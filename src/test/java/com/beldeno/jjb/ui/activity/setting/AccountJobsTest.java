/*
 * Walks account-setting flows that start from the user centre. Each test signs in with
 * UserSteps.login, follows menu items with follow(), fills fields and clicks. It then checks
 * toasts, the activities started, the stored settings through Backend.config(), and the server's
 * state through UserSteps.api or Backend.server(). SMS codes are read from the server helper by
 * phone number and purpose ("modifyPhone", "logout"), so the code screens accept them. The project
 * search screen is built on its own, so its result is handed back to the project screen by hand
 * with receiveResult.
 */
package com.beldeno.jjb.ui.activity.setting;

import static com.beldeno.jjb.ui.fragment.UserSteps.follow;
import static com.beldeno.jjb.ui.fragment.UserSteps.text;
import static com.beldeno.jjb.ui.fragment.UserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.login.AccountProjectSearchActivity;
import com.beldeno.jjb.ui.activity.login.LoginSmsActivity;
import com.beldeno.jjb.ui.fragment.UserSteps;
import com.beldeno.jjb.ui.view.PasswordInputView;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account settings from the user centre (J27-J31) and logging out, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Signs in with role 0 and opens the settings screen from the user centre.
     */
    private AccountSettingActivity settingsOf(String phone, String name) {
        UserSteps.login(phone, name, 0);
        return follow(UserSteps.openUserCenter(), R.id.item_account_setting);
    }

    @Test
    public void messageSwitchIsStored() {
        AccountSettingActivity settings = settingsOf("13800000001", "张伟");
        // The message switch starts off for this account.
        assertEquals("关闭", text(settings, R.id.tv_switch_message));
        AccountNoticeActivity notice = follow(settings, R.id.item_notice);
        ((SwitchButton) notice.findViewById(R.id.switch_message)).setChecked(true);
        assertEquals("开启", text(notice, R.id.tv_switch_message));
        // Toggling the switch writes the flag to the local settings straight away, not on leaving
        // the screen.
        assertTrue(Backend.config().isSwitchMessage());
        // A freshly built notice screen must read the stored flag back and show the switch on.
        AccountNoticeActivity again = Robolectric.buildActivity(AccountNoticeActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.switch_message)).isChecked());
    }

    @Test
    public void changePhoneChecksElevenDigitsThenTheCodeMovesTheNumber() {
        AccountSettingActivity settings = settingsOf("13800000001", "张伟");
        AccountPhoneCurrentActivity current = follow(settings, R.id.item_phone);
        assertEquals("13800000001", text(current, R.id.tv_phone));
        AccountPhoneModifiActivity modify = follow(current, R.id.tv_modifi);

        ((EditText) modify.findViewById(R.id.et_phone)).setText("1381234567");
        // Cleared before the click, so the null check below sees only what this click started.
        UserSteps.clearStarted();
        Clicks.click(modify.findViewById(R.id.tv_confirm));
        assertEquals("请输入11位手机号", toast());
        assertNull(shadowOf(modify).getNextStartedActivity());

        ((EditText) modify.findViewById(R.id.et_phone)).setText("13812345678");
        Clicks.click(modify.findViewById(R.id.tv_confirm));
        // A valid number sends a code, and the code screen is started after that.
        Backend.await(() -> "短信已发送".equals(toast()), "the code sent");
        AccountPhoneCodeActivity first = (AccountPhoneCodeActivity) UserSteps.next(modify);
        assertEquals("短信发送至13812345678", text(first, R.id.tv_phone));
        UserSteps.clearStarted();
        // Asking for the code again starts a new code screen; peek is used so that UserSteps.next
        // can still take that intent.
        Clicks.click(first.findViewById(R.id.tv_regain));
        Backend.await(() -> shadowOf(first).peekNextStartedActivity() != null, "the code sent again");
        AccountPhoneCodeActivity code = (AccountPhoneCodeActivity) UserSteps.next(first);
        assertEquals("resent to the same phone", "短信发送至13812345678", text(code, R.id.tv_phone));
        ((PasswordInputView) code.findViewById(R.id.pwv)).setText(Backend.server().smsCode("13812345678", "modifyPhone"));
        // The code screen finishing is the sign that the server accepted the code.
        Backend.await(code::isFinishing, "the code accepted");
        AccountPhoneModifiSuccessActivity success = (AccountPhoneModifiSuccessActivity) UserSteps.next(code);
        assertTrue(follow(success, R.id.tv_jump) instanceof AccountSettingActivity);

        MainActivity main = UserSteps.openUserCenter();
        // The user centre now shows the new number, so the change reached the stored profile.
        assertEquals("13812345678", ((android.widget.TextView) UserSteps.fragment(main).getView().findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void changeProjectAndTeamThroughSearchAndPicker() {
        String token = UserSteps.login("13800000001", "张伟", 0);
        AccountSettingActivity settings = follow(UserSteps.openUserCenter(), R.id.item_account_setting);
        AccountModifyProjectActivity project = follow(settings, R.id.item_project);
        // Going on with no project chosen only shows a toast.
        Clicks.click(project.findViewById(R.id.tv_next));
        assertEquals("请先选择项目组", toast());

        Clicks.click(project.findViewById(R.id.item_project));
        // The same intent is used both to build the search screen and to match the result handed
        // back below.
        Intent searchIntent = shadowOf(project).getNextStartedActivity();
        AccountProjectSearchActivity search = Robolectric.buildActivity(AccountProjectSearchActivity.class, searchIntent).setup().get();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("西湖");
        // The keyboard's search action starts the search, with no button involved.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        Backend.await(() -> rv.getAdapter().getItemCount() > 0, "the project search");
        // Lets the first row lay out before getChildAt reads it.
        UserSteps.frames();
        Clicks.click(rv.getChildAt(0));
        // The search screen's result code and intent are passed back by hand, because it was built
        // on its own and not started by the project screen.
        shadowOf(project).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("杭州西湖隧道项目部", text(project, R.id.tv_project_search));

        AccountModifyTeamActivity team = follow(project, R.id.tv_next);
        // Saving with no team chosen is refused with a toast.
        Clicks.click(team.findViewById(R.id.tv_save));
        assertEquals("请先选择队伍", toast());
        // The team item is tapped only once it is enabled and the team list has arrived; tapping
        // earlier would open an empty picker.
        Backend.await(() -> team.findViewById(R.id.item_team).isEnabled() && teamsLoaded(team), "the teams");
        Clicks.click(team.findViewById(R.id.item_team));
        UserSteps.pick(1);
        assertEquals("综合保障队", text(team, R.id.tv_team_search));
        Clicks.click(team.findViewById(R.id.tv_save));
        Backend.await(() -> "保存成功".equals(toast()), "the change saved");
        AccountModifyProjectSuccessActivity success = (AccountModifyProjectSuccessActivity) UserSteps.next(team);
        assertTrue(follow(success, R.id.tv_jump) instanceof AccountSettingActivity);

        // The first project in the user's list on the server must now be the one that was picked.
        JsonObject mine = UserSteps.api(token, "api/app/userProject", "{}").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("杭州西湖隧道项目部", mine.get("projectName").getAsString());
    }

    private static boolean teamsLoaded(AccountModifyTeamActivity team) {
        // Reads the activity's team list field directly as the sign that the teams were loaded.
        return !team.showTeamList.isEmpty();
    }

    @Test
    public void changeAddressWithThePicker() {
        AccountSettingActivity settings = settingsOf("13800000001", "张伟");
        assertEquals("浙江省杭州市西湖区文三路100号", text(settings, R.id.tv_address));
        AccountAddressActivity address = follow(settings, R.id.item_address);
        ((EditText) address.findViewById(R.id.et_detailed_address)).setText("");
        Clicks.click(address.findViewById(R.id.tv_save));
        assertEquals("请填写详细地址", toast());

        Clicks.click(address.findViewById(R.id.tv_area));
        // Each argument is a position on one of the picker's wheels; the resulting area text is
        // asserted below.
        UserSteps.pick(3, 1, 2);
        assertEquals("浙江省宁波市鄞州区", text(address, R.id.tv_area));
        ((EditText) address.findViewById(R.id.et_detailed_address)).setText("天童南路1号");
        Clicks.click(address.findViewById(R.id.tv_save));
        // The screen finishing shows that the save was accepted.
        Backend.await(address::isFinishing, "the address saved");

        AccountSettingActivity again = follow(UserSteps.openUserCenter(), R.id.item_account_setting);
        // A settings screen opened again shows the area followed by the new detail.
        assertEquals("浙江省宁波市鄞州区天童南路1号", text(again, R.id.tv_address));
    }

    @Test
    public void logOffWithTheSmsCodeClosesTheAccount() {
        // Uses a different account from the other tests, because this test closes it.
        AccountSettingActivity settings = settingsOf("13800000002", "李娜");
        AccountLogoffActivity logoff = follow(settings, R.id.item_logoff);
        assertEquals("验证码将发送至13800000002", text(logoff, R.id.tv_phone));
        Clicks.click(logoff.findViewById(R.id.tv_send));
        Backend.await(() -> "短信已发送".equals(toast()), "the code sent");
        ((EditText) logoff.findViewById(R.id.et_code)).setText("12");
        Clicks.click(logoff.findViewById(R.id.tv_confirm));
        assertEquals("请输入4位验证码", toast());

        ((EditText) logoff.findViewById(R.id.et_code)).setText(Backend.server().smsCode("13800000002", "logout"));
        Clicks.click(logoff.findViewById(R.id.tv_confirm));
        Backend.await(logoff::isFinishing, "the account closed");
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(logoff).getNextStartedActivity().getComponent().getClassName());
        // The local token is cleared, and the getter falls back to "".
        assertEquals("", Backend.config().getToken(""));
        // The server helper must refuse to give a token to a closed account, and its message must
        // name the phone.
        try {
            Backend.server().tokenFor("13800000002");
            throw new AssertionError("a closed account still logs in");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("13800000002"));
        }
    }

    @Test
    public void logoutClearsThePersonAndGoesToLogin() {
        AccountSettingActivity settings = settingsOf("13800000001", "张伟");
        Clicks.click(settings.findViewById(R.id.tv_logout));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the clear-task flag, so the task's earlier screens are
        // cleared and back cannot return into the account.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Backend.config().getToken(""));
        assertEquals("", Backend.config().getPhone(""));
        // The role goes back to 0 along with the cleared token and phone.
        assertEquals(0, Backend.config().getRole());
    }
}
