/*
 * Tests the manager's dashboard fragment against the test backend's api/appAdmin/adminMonitor
 * answers. Each test asks the backend directly, with the date and project list the screen should
 * use. figures turns that answer into expected labels, and the test polls until shownFigures, read
 * from the dashboard views, matches them. The cases cover today's figures and the detail links,
 * the date popup (a picked day, complete without a tap, reset), the project popup, and a nucleic
 * setting saved in NucleinSetActivity. That setting changes the "other" row once MainActivity
 * restarts.
 */
package com.beldeno.jjb.ui.fragment.datamanage;

import static com.beldeno.jjb.support.ManagerScreens.MANAGER_1;
import static com.beldeno.jjb.support.ManagerScreens.MANAGER_2;
import static com.beldeno.jjb.support.ManagerScreens.api;
import static com.beldeno.jjb.support.ManagerScreens.doseLabels;
import static com.beldeno.jjb.support.ManagerScreens.fragment;
import static com.beldeno.jjb.support.ManagerScreens.latestPopup;
import static com.beldeno.jjb.support.ManagerScreens.mainAsManager;
import static com.beldeno.jjb.support.ManagerScreens.pieLabels;
import static com.beldeno.jjb.support.ManagerScreens.tapTag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RobolectricTestRunner;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.datamanage.HealthDetailActivity;
import com.beldeno.jjb.ui.activity.datamanage.NucleinDetailActivity;
import com.beldeno.jjb.ui.activity.datamanage.NucleinSetActivity;
import com.beldeno.jjb.ui.activity.datamanage.VaccineDetailActivity;
import com.common.lib_base.utils.TimeUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J18: the manager's daily dashboard (tab 数据管理), its date and project filters and its links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DataManageJobsTest {

    /**
     * Each test assigns this through mainAsManager; every helper reads the dashboard from it, so
     * no helper may run before that.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Every test starts from the same seed data, so the answers monitor fetches match what the
        // screen loads.
        Backend.reset();
    }

    private View dashboard() {
        // A missing fragment fails at once instead of surfacing later as a null view.
        DataManageFragment f = fragment(main.get(), DataManageFragment.class);
        if (f == null) throw new AssertionError("no dashboard");
        return f.getView();
    }

    private String shown(int id) {
        return ((TextView) dashboard().findViewById(id)).getText().toString();
    }

    /** What the dashboard must show for this answer of api/appAdmin/adminMonitor. */
    private static List<String> figures(JsonObject a) {
        // The order must match shownFigures: the two totals, the non-zero health colours, the
        // three nucleic rows, then the vaccine labels.
        List<String> f = new ArrayList<>();
        f.add(a.get("personCountAll").getAsString());
        f.add(a.get("personCountMonitor").getAsString());
        for (String k : new String[]{"green", "yellow", "red"}) {
            int n = a.getAsJsonObject("health").get(k).getAsInt();
            // Zero colours are skipped, so health {green 5, yellow 0, red 2} gives "5人", "2人".
            if (n != 0) f.add(n + "人");
        }
        JsonObject n = a.getAsJsonObject("nuclein");
        // Each nucleic row reads as its time label, a space and its count; countValid 3 gives
        // "到期人员 3人".
        f.add("到期人员 " + n.get("countValid").getAsInt() + "人");
        f.add(n.get("otherName").getAsString() + " " + n.get("countOtherValid").getAsInt() + "人");
        f.add("12小时内（含） " + n.get("count12HourValid").getAsInt() + "人");
        JsonObject v = a.getAsJsonObject("vaccine");
        // doseLabels takes the counts from the most doses to none: thrice, twice, once, never.
        f.addAll(doseLabels(v.get("thrice").getAsInt(), v.get("twice").getAsInt(), v.get("once").getAsInt(), v.get("never").getAsInt()));
        return f;
    }

    /** The same figures as the dashboard shows them. */
    private List<String> shownFigures() {
        View root = dashboard();
        List<String> f = new ArrayList<>();
        f.add(shown(R.id.tv_total));
        f.add(shown(R.id.tv_monitor_num));
        f.addAll(pieLabels(root.findViewById(R.id.chart_health_code)));
        RecyclerView rows = root.findViewById(R.id.recyclerview_nucleic);
        // getChildCount sees only rows laid out as children, so any row not laid out would be
        // missing from the list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            f.add(((TextView) row.findViewById(R.id.tv_time)).getText() + " " + ((TextView) row.findViewById(R.id.tv_number)).getText());
        }
        f.addAll(pieLabels(root.findViewById(R.id.chart_vaccine)));
        return f;
    }

    /** The legend entries whose form is drawn wholly inside the chart. */
    private List<String> legendShown(int id) {
        PieChart chart = dashboard().findViewById(id);
        List<Object[]> circles = new ArrayList<>();
        // The chart is drawn onto an offscreen bitmap through a canvas that records, for each
        // circle, its colour and whether it lies within the chart's height.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(new Object[]{paint.getColor(), cy - radius >= 0 && cy + radius <= chart.getHeight()});
            }
        });
        List<String> shown = new ArrayList<>();
        for (LegendEntry entry : chart.getLegend().getEntries()) {
            for (Object[] c : circles) {
                // An entry counts as shown if any recorded circle of its form colour fits; the
                // break adds each label at most once.
                if ((int) c[0] == entry.formColor && (boolean) c[1]) {
                    shown.add(entry.label);
                    break;
                }
            }
        }
        return shown;
    }

    private JsonObject monitor(String phone, String day, String projectIds) {
        // The midnight time is appended to the day. projectIds is pasted as the inside of the JSON
        // array: "" asks for all projects, "2" for project id 2.
        return api(phone, "api/appAdmin/adminMonitor", "{\"date\":\"" + day + " 00:00:00\",\"projectIdList\":[" + projectIds + "]}");
    }

    private void awaitFigures(List<String> expected) {
        // The dashboard loads asynchronously, so the comparison is retried until it holds or
        // Backend.await gives up.
        Backend.await(() -> expected.equals(shownFigures()), "the dashboard to show " + expected);
    }

    private PopupWindow openFilter(int id) {
        Clicks.click(dashboard().findViewById(id));
        return latestPopup();
    }

    @Test
    public void dashboardShowsTodaysFiguresAndOpensTheDetails() {
        main = mainAsManager(MANAGER_1, 1);
        String today = TimeUtils.getCurYearMonthDay();
        // An empty project list matches the screen's default selection, 全部人员.
        JsonObject answer = monitor(MANAGER_1, today, "");
        awaitFigures(figures(answer));
        // The percent label is DataUtils.divFormat of monitored over total, followed by "%".
        assertEquals(com.common.lib_base.utils.DataUtils.divFormat(answer.get("personCountMonitor").getAsInt(),
                answer.get("personCountAll").getAsInt()) + "%", shown(R.id.tv_monitor_percent));
        // With no nucleic setting saved for MANAGER_1, the backend names the other row "24小时内（含）".
        assertEquals("24小时内（含）", answer.getAsJsonObject("nuclein").get("otherName").getAsString());
        assertEquals(today, shown(R.id.tv_select_time));
        assertEquals("全部人员", shown(R.id.tv_select_project));
        assertEquals(Arrays.asList("红码", "黄码", "绿码"), legendShown(R.id.chart_health_code));
        assertEquals(Arrays.asList("接种加强针", "接种第二针", "接种第一针", "未接种"), legendShown(R.id.chart_vaccine));

        // These are parallel arrays: the i-th link must start the i-th screen.
        // getNextStartedActivity takes one intent off the queue per click.
        int[] links = {R.id.item_more_health, R.id.item_more_nucleic, R.id.item_set_nucleic, R.id.item_more_vaccine};
        Class<?>[] opened = {HealthDetailActivity.class, NucleinDetailActivity.class, NucleinSetActivity.class, VaccineDetailActivity.class};
        for (int i = 0; i < links.length; i++) {
            Clicks.click(dashboard().findViewById(links[i]));
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void dateFilterShowsTheChosenDay() {
        main = mainAsManager(MANAGER_1, 1);
        List<String> today = figures(monitor(MANAGER_1, TimeUtils.getCurYearMonthDay(), ""));
        awaitFigures(today);
        // The date two days ago, in the format the popup tags use.
        String day = TimeUtils.getPastDate(2);
        PopupWindow popup = openFilter(R.id.item_time);
        tapTag(popup.getContentView(), day);
        Clicks.click(popup.getContentView().findViewById(R.id.tv_complete));
        List<String> thatDay = figures(monitor(MANAGER_1, day, ""));
        // Without this guard, an unchanged dashboard could pass the wait below.
        assertNotEquals(today, thatDay);
        awaitFigures(thatDay);
        assertEquals(day, shown(R.id.tv_select_time));
        // complete without a tap keeps the chosen day
        popup = openFilter(R.id.item_time);
        Clicks.click(popup.getContentView().findViewById(R.id.tv_complete));
        awaitFigures(thatDay);
        assertEquals(day, shown(R.id.tv_select_time));

        popup = openFilter(R.id.item_time);
        // Reset returns the date to today, in the figures and in the label.
        Clicks.click(popup.getContentView().findViewById(R.id.tv_reset));
        awaitFigures(today);
        assertEquals(TimeUtils.getCurYearMonthDay(), shown(R.id.tv_select_time));
    }

    @Test
    public void projectFilterShowsTheChosenProjectsAndResetShowsAll() {
        main = mainAsManager(MANAGER_1, 1);
        List<String> all = figures(monitor(MANAGER_1, TimeUtils.getCurYearMonthDay(), ""));
        awaitFigures(all);
        PopupWindow popup = openFilter(R.id.item_person);
        // 全部 is tapped before the project; the figures expected after complete are those for
        // project id 2 alone.
        tapTag(popup.getContentView(), "全部");
        tapTag(popup.getContentView(), "杭州西湖隧道项目部");
        Clicks.click(popup.getContentView().findViewById(R.id.tv_complete));
        // The test pairs 杭州西湖隧道项目部 with project id 2.
        List<String> one = figures(monitor(MANAGER_1, TimeUtils.getCurYearMonthDay(), "2"));
        assertNotEquals(all, one);
        awaitFigures(one);
        assertEquals("杭州西湖隧道项目部", shown(R.id.tv_select_project));

        popup = openFilter(R.id.item_person);
        // Reset brings back every project and the 全部人员 label.
        Clicks.click(popup.getContentView().findViewById(R.id.tv_reset));
        awaitFigures(all);
        assertEquals("全部人员", shown(R.id.tv_select_project));
    }

    @Test
    public void nucleicSettingChangesTheDashboardsOtherFigure() {
        // MANAGER_2, role 2, has no nucleic setting yet, which the wait below relies on.
        main = mainAsManager(MANAGER_2, 2);
        String today = TimeUtils.getCurYearMonthDay();
        JsonObject before = monitor(MANAGER_2, today, "");
        awaitFigures(figures(before));
        Clicks.click(dashboard().findViewById(R.id.item_set_nucleic));
        // The setting screen is built from the intent the click queued, so it gets the same
        // extras.
        NucleinSetActivity set = Robolectric.buildActivity(NucleinSetActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        Backend.await(() -> set.findViewById(R.id.item_time_set).isShown(), "the setting form (no setting yet)");
        ((EditText) set.findViewById(R.id.et_time)).setText("60");
        Clicks.click(set.findViewById(R.id.tv_complete));
        TextView current = set.findViewById(R.id.tv_time_already);
        // The entry "60" is shown back as "60小时内（含）" once saved.
        Backend.await(() -> current.isShown() && "60小时内（含）".equals(current.getText().toString()), "the new setting");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        set.finish();

        // The dashboard is expected to show the new setting only after MainActivity stops and
        // resumes.
        main.pause().stop().restart().start().resume();
        JsonObject after = monitor(MANAGER_2, today, "");
        assertEquals("60小时内（含）", after.getAsJsonObject("nuclein").get("otherName").getAsString());
        // The changed window must change the count too, or the last wait would prove nothing.
        assertNotEquals(before.getAsJsonObject("nuclein").get("countOtherValid"), after.getAsJsonObject("nuclein").get("countOtherValid"));
        awaitFigures(figures(after));
    }
}
