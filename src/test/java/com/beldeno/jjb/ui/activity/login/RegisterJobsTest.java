/*
 * Walks the three registration screens, from phone and code through personal details to project
 * and team, on to the wait-for-approval screen, then logs each new person in once the server
 * approves them. Each screen is built from the Intent the previous one launched, taken with
 * Screens.nextIntent(), and the project search result is handed back with receiveResult. Every
 * step stores its values in the IAppLocalConfig from Screens.fresh(), which later steps and the
 * assertions read. The other tests check each step's local and server refusals separately.
 */
package com.beldeno.jjb.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.support.StaffWorld;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.fragment.UserSteps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J6-J8: the three registration steps from LoginSmsActivity, approval, then the new person's login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    /**
     * Filled step by step during registration; the phone stored in step one is the one step three
     * submits with.
     */
    private IAppLocalConfig config;

    @Before
    public void setUp() {
        config = Screens.fresh();
    }

    @Test
    public void twoPeopleRegisterWaitForApprovalThenLogIn() {
        // phone, name, ID, sex view, sex, search word, result row (the last found), project, first team,
        // province and city picked, the region shown, the district stored
        Object[][] people = {
                {"13600000001", "测试甲", "330106199912120011", R.id.tv_sex_man, 1, "地铁", 0, "杭州地铁5号线项目部", "土建一队",
                        new int[0], "北京市北京市东城区", "东城区"},
                {"13600000002", "测试乙", "33020420000101002X", R.id.tv_sex_woman, 2, "宁波", 1, "宁波港区仓储项目部", "装卸队",
                        new int[]{2, 3}, "广东省中山市", ""}};
        for (Object[] p : people) {
            String phone = (String) p[0];
            // step 1: phone and code
            LoginSmsActivity login = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
            // The register link starts RegisterSmsActivity; the screen built next uses the Intent
            // it launched.
            Clicks.click(login.findViewById(R.id.tv_account_register));
            RegisterSmsActivity reg = Robolectric.buildActivity(RegisterSmsActivity.class, Screens.nextIntent()).setup().get();
            Screens.type(reg, R.id.et_phone, phone);
            Clicks.click(reg.findViewById(R.id.cb));
            Clicks.click(reg.findViewById(R.id.tv_send));
            Screens.awaitToast("验证码已发送");
            Screens.type(reg, R.id.et_verification_code, Backend.server().smsCode(phone, "register"));
            Clicks.click(reg.findViewById(R.id.tv_next));
            // A passed code step shows this toast and stores the phone, which the later steps rely
            // on.
            Screens.awaitToast("请填写信息");
            assertEquals(phone, config.getPhone(""));

            // step 2: the person, checked by the server
            AccountInfoFillActivity info = Robolectric.buildActivity(AccountInfoFillActivity.class, Screens.nextIntent()).setup().get();
            Screens.type(info, R.id.et_nickname, (String) p[1]);
            Screens.type(info, R.id.et_idCardNum, (String) p[2]);
            Clicks.click(info.findViewById(R.id.tv_sex));
            // Sex is chosen from a popup; tapping the row's sex view must close it.
            Clicks.click(info.popupWindow.getContentView().findViewById((Integer) p[3]));
            assertFalse(info.popupWindow.isShowing());
            // The region picker is opened only once the province data has loaded.
            Backend.await(() -> info.isLoaded, "province.json");
            Clicks.click(info.findViewById(R.id.tv_area));
            UserSteps.pick((int[]) p[9]);
            assertEquals(p[10], ((TextView) info.findViewById(R.id.tv_area)).getText().toString());
            Screens.type(info, R.id.et_detailed_address, "文一路1号");
            Clicks.click(info.findViewById(R.id.tv_next));
            // The ID is checked on the server; the real name reaching the config marks the end of
            // that check, after which sex, district and address are read.
            Backend.await(() -> (p[1]).equals(config.getRealName("")), "ID check");
            assertEquals(p[4], config.getSex());
            assertEquals(p[11], config.getArea(""));
            assertEquals("文一路1号", config.getAddress(""));

            // step 3: project by search, team by picker, submit
            AccountProjectTeamActivity team = Robolectric.buildActivity(AccountProjectTeamActivity.class, Screens.nextIntent()).setup().get();
            Clicks.click(team.findViewById(R.id.item_project));
            Intent searchIntent = Screens.nextIntent();
            AccountProjectSearchActivity search = Robolectric.buildActivity(AccountProjectSearchActivity.class, searchIntent).setup().get();
            String word = (String) p[5];
            // The search waits for index plus one rows, so 1 row for the first person and 2 for
            // the second, and the last of them is taken.
            View item = StaffWorld.row(search(search, word, (Integer) p[6] + 1), (Integer) p[6]);
            TextView row = item.findViewById(R.id.tv);
            assertEquals(p[7], row.getText().toString());
            Spanned shown = (Spanned) row.getText();
            ForegroundColorSpan[] marks = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
            // The matched word is coloured with a span, and the first span must cover exactly the
            // search word.
            assertEquals(word, shown.subSequence(shown.getSpanStart(marks[0]), shown.getSpanEnd(marks[0])).toString());
            Clicks.click(item);
            assertTrue(search.isFinishing());
            // The two activities are built separately, so the search's result code and Intent are
            // handed to the team screen by hand.
            shadowOf(team).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
            assertEquals(p[7], ((TextView) team.findViewById(R.id.tv_project)).getText().toString());
            // The teams load only after a project is chosen, so the picker is opened once the list
            // is filled.
            Backend.await(() -> !team.showTeamList.isEmpty(), "teams");
            Clicks.click(team.findViewById(R.id.item_team));
            // With no indices the picker keeps its first team, which matches the row's expected
            // team.
            UserSteps.pick();
            assertEquals(p[8], ((TextView) team.findViewById(R.id.tv_team)).getText().toString());
            Clicks.click(team.findViewById(R.id.tv_confirm));
            Screens.awaitToast("提交成功，请等待审核");
            assertTrue(team.isFinishing());
            AccountWaitAuditActivity wait = Robolectric.buildActivity(AccountWaitAuditActivity.class, Screens.nextIntent()).setup().get();
            Clicks.click(wait.findViewById(R.id.tv_login_jump));
            // The wait screen's jump leads back to the SMS login screen.
            assertEquals(LoginSmsActivity.class.getName(), Screens.next());
        }

        // Runs only after both people have registered, so each login first meets the approval
        // toast, and is then approved and sent again.
        for (Object[] p : people) {
            String phone = (String) p[0];
            LoginSmsActivity login = Robolectric.buildActivity(LoginSmsActivity.class).setup().get();
            Screens.type(login, R.id.et_phone, phone);
            Clicks.click(login.findViewById(R.id.cb));
            Clicks.click(login.findViewById(R.id.tv_send));
            Screens.awaitToast("账号正在审核中，请耐心等待");
            Backend.server().approve(phone);
            Clicks.click(login.findViewById(R.id.tv_send));
            Screens.awaitToast("验证码已发送");
            Screens.type(login, R.id.et_verification_code, Backend.server().smsCode(phone, "login"));
            Clicks.click(login.findViewById(R.id.tv_login));
            Backend.await(login::isFinishing, "login of " + phone);
            assertEquals(MainActivity.class.getName(), Screens.next());
            assertEquals(p[1], config.getRealName(""));
        }
    }

    /** Types the word, lets the 300 ms pause pass, waits for the list. */
    private static RecyclerView search(AccountProjectSearchActivity search, String word, int found) {
        Screens.type(search, R.id.et_search, word);
        // Advances the main looper by 300 ms so the delayed search for the typed word runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rv = search.findViewById(R.id.recyclerview);
        // Waits until the shown word and the list size match. With zero results, the adapter must
        // show its empty view rather than rows.
        Backend.await(() -> word.equals(search.searchContent) && search.showlist.size() == found
                && (found == 0 ? search.adapter.getEmptyViewCount() > 0 : rv.getAdapter().getItemCount() == found), "search " + word);
        return rv;
    }

    @Test
    public void stepOneChecksInputAndRefusesARegisteredPhone() {
        RegisterSmsActivity reg = Robolectric.buildActivity(RegisterSmsActivity.class).setup().get();
        Clicks.click(reg.findViewById(R.id.tv_send));
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        Screens.type(reg, R.id.et_phone, "13800000001");
        Clicks.click(reg.findViewById(R.id.tv_next));
        assertEquals("请勾选同意", ShadowToast.getTextOfLatestToast());
        Clicks.click(reg.findViewById(R.id.cb));
        Clicks.click(reg.findViewById(R.id.tv_next));
        assertEquals("请输入4位验证码", ShadowToast.getTextOfLatestToast());
        // An already registered phone is refused at send, and the null code shows that none was
        // issued.
        Clicks.click(reg.findViewById(R.id.tv_send));
        Screens.awaitToast("该手机号已注册");
        assertNull(Backend.server().smsCode("13800000001", "register"));

        Screens.type(reg, R.id.et_phone, "13600000003");
        Clicks.click(reg.findViewById(R.id.tv_send));
        Screens.awaitToast("验证码已发送");
        Screens.type(reg, R.id.et_verification_code, Screens.wrong(Backend.server().smsCode("13600000003", "register")));
        Clicks.click(reg.findViewById(R.id.tv_next));
        Screens.awaitToast("验证码错误");
        // No screen is started after a wrong code.
        assertNull(Screens.next());
    }

    @Test
    public void stepTwoNeedsNameAndIdAndTheServerChecksTheId() {
        AccountInfoFillActivity info = Robolectric.buildActivity(AccountInfoFillActivity.class).setup().get();
        Clicks.click(info.findViewById(R.id.tv_next));
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        Screens.type(info, R.id.et_nickname, "测试丙");
        Clicks.click(info.findViewById(R.id.tv_next));
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        // A fourteen-digit ID passes the local check and is refused by the server, so the toast is
        // awaited.
        Screens.type(info, R.id.et_idCardNum, "33010619991212");
        Clicks.click(info.findViewById(R.id.tv_next));
        Screens.awaitToast("身份证号格式不正确");
        Screens.type(info, R.id.et_idCardNum, "330106199001010011"); // a seed person's
        Clicks.click(info.findViewById(R.id.tv_next));
        Screens.awaitToast("该身份证号已注册");
        assertNull(Screens.next());

        // sex, region and address are asked for, and the step waits for them
        Screens.type(info, R.id.et_idCardNum, "330106199912120099");
        Clicks.click(info.findViewById(R.id.tv_next));
        Screens.awaitToast("请选择性别");
        assertNull(Screens.next());
        // A valid, unused ID stops at the sex check, yet it has already been stored in the config.
        assertEquals("330106199912120099", config.getIDCardNum(""));
    }

    @Test
    public void stepThreeNeedsProjectAndTeamAndANewProjectClearsTheTeam() {
        // The phone is set directly and never verified in step one, which is why the final submit
        // is refused.
        config.setPhone("13600000004");
        AccountProjectTeamActivity team = Robolectric.buildActivity(AccountProjectTeamActivity.class).setup().get();
        Clicks.click(team.findViewById(R.id.tv_confirm));
        assertEquals("请选择项目组", ShadowToast.getTextOfLatestToast());

        Clicks.click(team.findViewById(R.id.item_project));
        Intent searchIntent = Screens.nextIntent();
        AccountProjectSearchActivity search = Robolectric.buildActivity(AccountProjectSearchActivity.class, searchIntent).setup().get();
        search(search, "不存在的项目", 0); // nothing found: the empty page shows
        // The word finds two projects; the first is taken, and its first team is checked below.
        Clicks.click(StaffWorld.row(search(search, "杭州", 2), 0));
        shadowOf(team).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Backend.await(() -> !team.showTeamList.isEmpty(), "teams");
        Clicks.click(team.findViewById(R.id.item_team));
        UserSteps.pick();
        assertEquals("土建一队", ((TextView) team.findViewById(R.id.tv_team)).getText().toString());

        Intent other = new Intent().putExtra("Id", 2).putExtra("ProjectName", "杭州西湖隧道项目部");
        // A second project result with Id 2 resets the team text to its prompt, so confirm now
        // asks for a team.
        shadowOf(team).receiveResult(searchIntent, 1, other);
        assertEquals("请选择您所在的队伍", ((TextView) team.findViewById(R.id.tv_team)).getText().toString());
        Clicks.click(team.findViewById(R.id.tv_confirm));
        assertEquals("请先选择队伍", ShadowToast.getTextOfLatestToast());

        // Waits until the new project's teams have replaced the old ones before picking.
        Backend.await(() -> "盾构一队".equals(team.showTeamList.get(0).getTeamName()), "teams of the new project");
        Clicks.click(team.findViewById(R.id.item_team));
        UserSteps.pick();
        Clicks.click(team.findViewById(R.id.tv_confirm)); // this phone was never verified in step 1
        Screens.awaitToast("请先验证手机号");
        assertFalse(team.isFinishing());

        // a project without teams: the last project's teams are not offered
        shadowOf(team).receiveResult(searchIntent, 1, new Intent().putExtra("Id", 9).putExtra("ProjectName", "无队伍项目部"));
        // A project with no teams gives this toast, and the team row then refuses to open instead
        // of offering the previous project's teams.
        Screens.awaitToast("暂无队伍数据，请选择其他项目组");
        Clicks.click(team.findViewById(R.id.item_team));
        assertEquals("暂无队伍数据，请选择其他项目组", ShadowToast.getTextOfLatestToast());
    }
}
