/*
 * Starts the manager detail screens (health, vaccine, nucleic validity and the nucleic setting)
 * signed in as the first manager, asks the server the same questions through ManagerScreens.api,
 * and checks that headers, per-project and per-team rows, charts and popups show exactly those
 * answers. Screens the dashboard opens are started from the intent their own static startActivity
 * builds, so their extras arrive as in the app. Most checks read texts by view id across the whole
 * tree in layout order, and each change of filter is followed by an await on the header until the
 * screen shows the new answer.
 */
package com.beldeno.jjb.ui.activity.datamanage;

import static com.beldeno.jjb.support.ManagerScreens.MANAGER_1;
import static com.beldeno.jjb.support.ManagerScreens.api;
import static com.beldeno.jjb.support.ManagerScreens.doseLabels;
import static com.beldeno.jjb.support.ManagerScreens.latestPopup;
import static com.beldeno.jjb.support.ManagerScreens.pieLabels;
import static com.beldeno.jjb.support.ManagerScreens.signIn;
import static com.beldeno.jjb.support.ManagerScreens.tapTag;
import static com.beldeno.jjb.support.ManagerScreens.tapValue;
import static com.beldeno.jjb.support.ManagerScreens.text;
import static com.beldeno.jjb.support.ManagerScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RobolectricTestRunner;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathResultBean.ProjectListBean.TeamListBean;
import com.beldeno.jjb.ui.activity.datamanage.adapter.health.HealthDetailDayProjectTeamAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.utils.TimeUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * J19-J22: the detail screens the dashboard opens, started with the extras the dashboard passes,
 * for manager 13900000001 (projects 1-3), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DataManageDetailJobsTest {

    /**
     * The project names passed in as an extra: the all-projects choice first, then three project
     * names.
     */
    private static final ArrayList<String> NAMES = new ArrayList<>(Arrays.asList("全部", "杭州地铁5号线项目部", "杭州西湖隧道项目部", "宁波东部新城项目部"));

    @Before
    public void setUp() {
        // ManagerScreens.signIn does not reset the seed, so each test resets it first; the nucleic
        // setting test deletes server data, for one.
        Backend.reset();
        signIn(MANAGER_1, 1);
    }

    /** The activity the dashboard's link starts (through the screen's own startActivity with its extras). */
    private static <T extends Activity> T startedFrom(Consumer<Activity> link, Class<T> type) {
        // A bare activity serves as the caller, so the link's startActivity is recorded by its
        // shadow instead of launching anything.
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        link.accept(dashboard);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Throws if no view has the id or if it is not a TextView, so a changed layout fails at once.
     */
    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> shownAll(View root, int id) {
        List<String> all = new ArrayList<>();
        collect(root, id, all);
        return all;
    }

    /**
     * Depth-first, keeping only views that are shown (the view and every ancestor visible), so
     * rows in a collapsed section or a hidden page are left out and the list follows layout order.
     */
    private static void collect(View v, int id, List<String> out) {
        if (v.getId() == id && v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * Reads the field of every element of the array as a string; numbers come back as their
     * decimal text, which is what a TextView shows.
     */
    private static List<String> values(JsonObject o, String array, String field) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(array)) list.add(e.getAsJsonObject().get(field).getAsString());
        return list;
    }

    @Test
    public void healthDetailShowsTheDayThenTheWeek() {
        // The screen is told to start at today's midnight, and the day query below covers midnight
        // to 23:59:59 of the same date.
        String today = TimeUtils.getCurYearMonthDay();
        HealthDetailActivity a = startedFrom(from -> HealthDetailActivity.startActivity(from,
                new ArrayList<>(), NAMES, "全部人员", today + " 00:00:00"), HealthDetailActivity.class);
        View root = a.getWindow().getDecorView();
        JsonObject day = api(MANAGER_1, "api/appAdmin/adminHeath",
                "{\"startTime\":\"" + today + " 00:00:00\",\"endTime\":\"" + today + " 23:59:59\",\"projectIdList\":[]}");
        String total = "总人数 " + day.get("allPersonCount").getAsInt() + "（已监控" + day.get("personCountMonitor").getAsInt() + "人）";
        // The header only exists once the screen has inflated its layout for the answer, hence the
        // null check inside the wait.
        Backend.await(() -> root.findViewById(R.id.tv_total_num) != null && total.equals(shown(root, R.id.tv_total_num)), total);
        // The screen splits the red notice at 名: for a notice "X名Y" the title shows "X名:" and the
        // body "Y".
        String[] red = day.get("redNotice").getAsString().split("名");
        assertEquals(red[0] + "名:", shown(root, R.id.tv_notice_red_title));
        assertEquals(red[1], shown(root, R.id.tv_notice_red));
        assertTrue(root.findViewById(R.id.tv_notice_red).isFocused());
        assertEquals(values(day, "projectList", "projectName"), shownAll(root, R.id.tv_project_name));
        // a team with yellow / red people opens to list them
        View line1 = (View) text(root, "黄码1人").getParent().getParent();
        Clicks.click(line1);
        View team = (View) line1.getParent();
        assertTrue(team.findViewById(R.id.item_team_line2).isShown());
        assertTrue(shown(team, R.id.tv_team_detail).contains("(黄码)"));

        Clicks.click(a.findViewById(R.id.item_time));
        PopupWindow popup = latestPopup();
        Clicks.click(popup.getContentView().findViewById(R.id.item_select_time_week));
        Clicks.click(popup.getContentView().findViewById(R.id.tv_complete));
        // Six days back plus today gives the seven-day range the week choice requests, and the
        // weekly answer must list seven dates.
        String from = TimeUtils.getPastDate(6);
        JsonObject week = api(MANAGER_1, "api/appAdmin/adminHeathWeekly",
                "{\"startTime\":\"" + from + " 00:00:00\",\"endTime\":\"" + today + " 23:59:59\",\"projectIdList\":[]}");
        List<String> days = values(week, "healthList", "date");
        assertEquals(7, days.size());
        Backend.await(() -> days.equals(shownAll(root, R.id.tv_day)), "the week's table " + days);
        assertEquals(values(week, "healthList", "countGreen"), shownAll(root, R.id.tv_green_num));
        assertTrue(root.findViewById(R.id.item_data_week).isShown() && !root.findViewById(R.id.item_data_day).isShown());
        BarChart bars = root.findViewById(R.id.barchart);
        assertEquals(7, bars.getData().getDataSetByIndex(0).getEntryCount());
        // a tapped bar shows its day's red / yellow / green counts in the marker
        JsonObject first = week.getAsJsonArray("healthList").get(0).getAsJsonObject();
        // x = 0 is the first bar, the day six days back; tapValue also draws a frame so that the
        // marker is refreshed before it is read.
        tapValue(bars, 0, 0);
        View marker = (View) bars.getMarker();
        assertEquals(TimeUtils.getMonthDay(from), shown(marker, R.id.tv_chart_month));
        assertEquals(Arrays.asList(first.get("countRed").getAsString(), first.get("countYellow").getAsString(), first.get("countGreen").getAsString()),
                Arrays.asList(shown(marker, R.id.tv_red_num), shown(marker, R.id.tv_yellow_num), shown(marker, R.id.tv_green_num)));
        // The range label turns each month-day's dashes into slashes and joins first day and today
        // with a dash.
        assertEquals(TimeUtils.getMonthDay(from).replace("-", "/") + "-" + TimeUtils.getMonthDay(today).replace("-", "/"),
                shown(root, R.id.tv_select_time));
        // the time popup closed without confirming leaves the week for the project popup's request
        Clicks.click(a.findViewById(R.id.item_time));
        // Closing through the popup's bottom area cancels the week choice; the person popup's
        // confirm must then still request the week, not fall back to the day.
        Clicks.click(latestPopup().getContentView().findViewById(R.id.item_bottom));
        Clicks.click(a.findViewById(R.id.item_person));
        Clicks.click(latestPopup().getContentView().findViewById(R.id.tv_complete));
        assertTrue(root.findViewById(R.id.item_data_week).isShown() && !root.findViewById(R.id.item_data_day).isShown());
    }

    @Test
    public void aTeamRowReboundToATeamWithNoOneToListDoesNotOpen() {
        // Two teams: the first with one yellow person to list, the second with no person list at
        // all, since the field is absent from its JSON and Gson leaves it null.
        Gson gson = new Gson();
        List<TeamListBean> teams = Arrays.asList(gson.fromJson("{\"teamName\":\"土建一队\",\"countYellow\":1,"
                + "\"yellowRedPersonList\":[{\"username\":\"王芳\",\"code\":\"yellow\"}]}", TeamListBean.class),
                gson.fromJson("{\"teamName\":\"机电二队\"}", TeamListBean.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HealthDetailDayProjectTeamAdapter adapter = new HealthDetailDayProjectTeamAdapter(R.layout.item_health_detail_day_list_item_project_team, teams);
        adapter.bindToRecyclerView(list);
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1); // the row recycled for the second team
        Clicks.click(row.getView(R.id.item_team_line1));
        assertEquals(View.GONE, row.getView(R.id.item_team_line2).getVisibility());
    }

    @Test
    public void namesPassedInWithoutATeamListOpenNoProjectPopup() {
        // Signs a different manager in on top of the reset seed; with no projects the screens get
        // an empty team list while still holding the names passed in.
        signIn("13900000003", 1); // a manager with no project yet: the team list comes back empty
        HealthDetailActivity health = startedFrom(from -> HealthDetailActivity.startActivity(from,
                new ArrayList<>(), NAMES, "全部人员", TimeUtils.getCurTimeStart()), HealthDetailActivity.class);
        // The health screen's person tap must not open a popup either; the null check at the end
        // covers both screens.
        Clicks.click(health.findViewById(R.id.item_person));
        VaccineDetailActivity vaccine = startedFrom(from -> VaccineDetailActivity.startActivity(from,
                new ArrayList<>(), NAMES, "全部人员", TimeUtils.getCurTimeStart()), VaccineDetailActivity.class);
        Clicks.click(vaccine.findViewById(R.id.item_project));
        assertEquals("暂无项目组数据", ShadowToast.getTextOfLatestToast());
        // Robolectric records each PopupWindow shown, so null means neither screen showed one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void nucleicDetailShowsEachValidityWindowAndChecksTheCustomHours() {
        NucleinDetailActivity a = Robolectric.buildActivity(NucleinDetailActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Hour 0 is the default window (people already expired); 12 is a preset chosen on the time
        // page and 30 a custom value typed there.
        for (int hour : new int[]{0, 12, 30}) {
            if (hour > 0) { // the time page: 12小时内, then 自定义时间 (empty and "0" are refused)
                // The time tab shows the current window's label, so it is found by the previous
                // pass's label: 到期人员 before the 12-hour pass, 12小时内 before the custom one.
                Clicks.click(text(root, hour == 12 ? "到期人员" : "12小时内"));
                tapTag(root, hour == 12 ? "12小时内" : "自定义时间");
                // The time page is the grandparent of its 有效期 heading; its own complete button is
                // used, since the project page has one too.
                View timePage = (View) text(root, "有效期").getParent().getParent();
                if (hour == 30) {
                    EditText hours = timePage.findViewById(R.id.et_time);
                    Clicks.click(timePage.findViewById(R.id.tv_complete));
                    assertEquals("请输入时间", ShadowToast.getTextOfLatestToast());
                    hours.setText("0");
                    Clicks.click(timePage.findViewById(R.id.tv_complete));
                    assertEquals("不能输入0", ShadowToast.getTextOfLatestToast());
                    hours.setText("30");
                }
                Clicks.click(timePage.findViewById(R.id.tv_complete));
            }
            JsonObject answer = api(MANAGER_1, "api/appAdmin/appNuclein", "{\"hour\":" + hour + ",\"projectIdList\":[]}");
            String label = hour == 0 ? "到期人员" : hour + "小时内";
            String count = answer.get("invalidCount").getAsString();
            Backend.await(() -> root.findViewById(R.id.tv_num_hour) != null && count.equals(shown(root, R.id.tv_num_hour))
                    && label.equals(shown(root, R.id.tv_hour)), label + " " + count);
            // The tabs are the children of the row holding 全部人员, and the second one names the
            // window.
            assertEquals(label, texts((View) text(root, "全部人员").getParent()).get(1));
            // The first tv_num_hour shown is the header total, so entries 1 to 3 are the three
            // projects' counts.
            assertEquals(values(answer, "projectList", "invalidCount"), shownAll(root, R.id.tv_num_hour).subList(1, 4));
            List<String> teams = new ArrayList<>();
            for (JsonElement p : answer.getAsJsonArray("projectList")) {
                for (JsonElement e : p.getAsJsonObject().getAsJsonArray("teamList")) {
                    JsonObject t = e.getAsJsonObject();
                    // allPersonCount, invalidCount and collectCount are appended as JsonElements,
                    // whose text for a number is the plain number, between the fixed parts of the
                    // team line.
                    teams.add(t.get("teamName").getAsString() + "（总人数" + t.get("allPersonCount") + "人，" + label + "有效期"
                            + t.get("invalidCount") + "人,已采样" + t.get("collectCount") + "人）");
                }
            }
            assertEquals(teams, shownAll(root, R.id.tv_team_total));
        }
        // reset on the time page: the 12-hour window, named in its tab and the header
        Clicks.click(text(root, "30小时内"));
        // Reset on the time page goes back to the 12-hour preset, not to the default expired
        // window.
        Clicks.click(((View) text(root, "有效期").getParent().getParent()).findViewById(R.id.tv_reset));
        String count12 = api(MANAGER_1, "api/appAdmin/appNuclein", "{\"hour\":12,\"projectIdList\":[]}").get("invalidCount").getAsString();
        Backend.await(() -> count12.equals(shown(root, R.id.tv_num_hour)) && "12小时内".equals(shown(root, R.id.tv_hour)), "12小时内 " + count12);
        View tabs = (View) text(root, "全部人员").getParent();
        assertEquals("12小时内", texts(tabs).get(1));
        // the project page: only one project
        Clicks.click(text(root, "全部人员"));
        View projectPage = (View) text(root, "项目组（可多选）").getParent();
        // 全部 is tapped first to change the all-projects choice before the single project is
        // picked; the screen must then list only that project.
        tapTag(projectPage, "全部");
        tapTag(projectPage, "宁波东部新城项目部");
        Clicks.click(projectPage.findViewById(R.id.tv_complete));
        Backend.await(() -> Arrays.asList("宁波东部新城项目部").equals(shownAll(root, R.id.tv_project_name)), "one project");
        // reset: all projects again (the menu closes)
        Clicks.click(text(root, "宁波东部新城项目部"));
        Clicks.click(projectPage.findViewById(R.id.tv_reset));
        // Reset lists all three projects again and closes the page, while the time tab keeps the
        // 12-hour window.
        Backend.await(() -> shownAll(root, R.id.tv_project_name).size() == 3 && !projectPage.isShown(), "all projects after reset");
        assertEquals(Arrays.asList("全部人员", "12小时内"), texts(tabs));
    }

    @Test
    public void nucleicSettingShowsTheCurrentValueRemovesItAndChecksTheForm() {
        NucleinSetActivity a = Robolectric.buildActivity(NucleinSetActivity.class).setup().get();
        TextView current = a.findViewById(R.id.tv_time_already);
        // The first manager's seed holds a 24-hour setting, shown until it is removed.
        Backend.await(() -> current.isShown() && "24小时内（含）".equals(current.getText().toString()), "the current setting");
        Clicks.click(current);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes the setting; the form then takes the place of the current
        // value.
        Clicks.click(dialog.findViewById(R.id.right_btn));
        Backend.await(() -> a.findViewById(R.id.item_time_set).isShown(), "the form");
        assertEquals("删除成功，请重新设置", ShadowToast.getTextOfLatestToast());
        // The server is asked directly, so the deletion is proven on the server and not only on
        // the screen.
        assertTrue(!current.isShown() && api(MANAGER_1, "api/app/currentNucleinSetting", "{}").get("value") == null);
        // The form refuses an empty time, then 0, with the same messages as the custom hours on
        // the nucleic detail page.
        Clicks.click(a.findViewById(R.id.tv_complete));
        assertEquals("请输入时间", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_time)).setText("0");
        Clicks.click(a.findViewById(R.id.tv_complete));
        assertEquals("不能输入0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vaccineDetailShowsDosesAndTheUnvaccinatedPerTeamForTheChosenProjects() {
        VaccineDetailActivity a = startedFrom(from -> VaccineDetailActivity.startActivity(from,
                new ArrayList<>(), NAMES, "全部人员", TimeUtils.getCurTimeStart()), VaccineDetailActivity.class);
        View root = a.getWindow().getDecorView();
        // Two passes: all projects with an empty id list, then project 1 alone, which the popup at
        // the end of the first pass picks by name.
        for (String ids : new String[]{"", "1"}) {
            JsonObject answer = api(MANAGER_1, "api/appAdmin/appVaccine", "{\"projectIdList\":[" + ids + "]}");
            String total = "（总人数" + answer.get("allPersonCount").getAsInt() + "人）";
            Backend.await(() -> root.findViewById(R.id.tv_total_num) != null && total.equals(shown(root, R.id.tv_total_num)), total);
            assertEquals(answer.get("neverCount").getAsString(), shown(root, R.id.tv_num_unvaccinated));
            // The pie must hold one slice per non-zero count, in booster, second, first, none
            // order, each labelled with its count.
            assertEquals(doseLabels(answer.get("thriceCount").getAsInt(), answer.get("twiceCount").getAsInt(),
                    answer.get("onceCount").getAsInt(), answer.get("neverCount").getAsInt()), pieLabels(root.findViewById(R.id.chart_vaccine)));
            assertEquals(values(answer, "projectList", "projectName"), shownAll(root, R.id.tv_project_name));
            assertEquals(values(answer, "projectList", "neverCount"), shownAll(root, R.id.tv_num_never));
            if (ids.isEmpty()) {
                Clicks.click(a.findViewById(R.id.item_project));
                View page = latestPopup().getContentView();
                tapTag(page, "全部");
                tapTag(page, "杭州地铁5号线项目部");
                Clicks.click(page.findViewById(R.id.tv_complete));
            }
        }
        // The project label names the single project chosen.
        assertEquals("杭州地铁5号线项目部", shown(root, R.id.tv_select_project));
        // 王芳 of 土建一队 has no dose: her team's line opens to name her
        View line1 = (View) text(root, "土建一队").getParent().getParent();
        Clicks.click(line1);
        View line2 = ((View) line1.getParent()).findViewById(R.id.item_team_line2);
        assertTrue(line2.isShown());
        // The one person of this team with no dose is named, followed by two spaces.
        assertEquals("王芳  ", shown(line2, R.id.tv_unvaccinated_detail));
    }
}
