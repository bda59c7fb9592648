/*
 * Drives a manager's visitor tab under Robolectric and checks what it shows against the same
 * visitor request sent straight to the backend. The test signs in as a manager, opens the tab
 * through the centre item and waits for today's total. It then checks that each chart point
 * matches the day list, taps a day with no visitors and a day with some, and hands a shifted copy
 * of the answer to showVisitordResult to check that the x-axis is labelled again. The tab,
 * tapPoint and allNum helpers find the fragment's view, tap a chart point and read the total. A
 * second test shows the marker view on its own.
 */
package com.beldeno.jjb.ui.fragment.datavisitor;

import static com.beldeno.jjb.support.ManagerScreens.MANAGER_2;
import static com.beldeno.jjb.support.ManagerScreens.api;
import static com.beldeno.jjb.support.ManagerScreens.fragment;
import static com.beldeno.jjb.support.ManagerScreens.mainAsManager;
import static com.beldeno.jjb.support.ManagerScreens.tapValue;
import static com.beldeno.jjb.support.ManagerScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RobolectricTestRunner;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.bean.visitor.VisitorResultBean;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.fragment.datavisitor.marker.DetailsMarkerView;
import com.common.lib_base.utils.TimeUtils;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

/** J23: the visitor tab (访客数据) of a manager: the line chart of the last days and the chosen day's cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DataVisitorJobsTest {

    /**
     * Fails with a named AssertionError when the fragment is missing, so a test stops on a clear
     * message instead of a NullPointerException further on.
     */
    private static View tab(ActivityController<MainActivity> main) {
        DataVisitorFragment f = fragment(main.get(), DataVisitorFragment.class);
        if (f == null) throw new AssertionError("no visitor tab");
        return f.getView();
    }

    private static void tapPoint(MyLineChart chart, int x) {
        // Passes the index itself as the x value, with the y of the entry at that index in the
        // first data set.
        tapValue(chart, x, chart.getData().getDataSetByIndex(0).getEntryForIndex(x).getY());
    }

    private static String allNum(View root) {
        TextView tv = root.findViewById(R.id.tv_all_num);
        // Yields null while the total is absent or hidden, so an equals check in an await keeps
        // failing until the card is really on screen.
        return tv == null || !tv.isShown() ? null : tv.getText().toString();
    }

    @Test
    public void choosingAPointShowsThatDayAndADayWithoutVisitorsOnlyTheChart() {
        Backend.reset();
        ActivityController<MainActivity> main = mainAsManager(MANAGER_2, 2);
        Clicks.click(main.get().findViewById(R.id.item_center));
        View root = tab(main);
        // The expected values come from asking the backend directly for today's data, with the
        // start-of-day time as the date.
        JsonObject today = api(MANAGER_2, "api/appAdmin/visitor", "{\"date\":\"" + TimeUtils.getCurTimeStart() + "\"}");
        String todays = today.get("personCountAll").getAsString();
        // The tab loads asynchronously, so the test polls until the shown total equals the
        // backend's personCountAll.
        Backend.await(() -> todays.equals(allNum(root)), "today's visitors " + todays);
        assertEquals(TimeUtils.getMonthDay(TimeUtils.getCurYearMonthDay()), ((TextView) root.findViewById(R.id.tv_day)).getText().toString());

        MyLineChart chart = root.findViewById(R.id.line);
        JsonArray days = today.getAsJsonArray("visitorCountList");
        assertEquals(days.size(), chart.getData().getDataSetByIndex(0).getEntryCount());
        int empty = -1, busy = -1;
        // Stops one short of the end, so the last day of the list is neither searched nor
        // compared. It records the first index with a zero count and the first with a positive
        // count.
        for (int i = 0; i < days.size() - 1; i++) {
            int count = days.get(i).getAsJsonObject().get("count").getAsInt();
            if (count == 0 && empty < 0) empty = i;
            if (count > 0 && busy < 0) busy = i;
            assertEquals(count, (int) chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY());
        }
        assertTrue("the seed has a day without visitors and one with", empty >= 0 && busy >= 0);

        tapPoint(chart, empty);
        RecyclerView cards = root.findViewById(R.id.recyclerview);
        // A day without visitors leaves two children in the list: the chart and the card that
        // carries the no-data text.
        Backend.await(() -> cards.getChildCount() == 2 && !withText(root, "当日暂无访客数据").isEmpty(), "only the chart and the empty card");

        tapPoint(chart, busy);
        JsonObject day = days.get(busy).getAsJsonObject();
        String busyCount = day.get("count").getAsString();
        Backend.await(() -> busyCount.equals(allNum(root)), "that day's visitors " + busyCount);
        assertEquals(TimeUtils.getMonthDay(day.get("date").getAsString()), ((TextView) root.findViewById(R.id.tv_day)).getText().toString());
        // A day with visitors has four children in the card list.
        assertEquals(4, cards.getChildCount());

        // the next day's answer draws the chart again, labelled with its own days
        JsonObject next = today.deepCopy();
        // Works on a deep copy, so removing and adding days here leaves the `today` answer, and
        // the `days` array taken from it, unchanged.
        JsonArray week = next.getAsJsonArray("visitorCountList");
        // Dropping the oldest day and adding tomorrow with a count of 0 shifts the window forward
        // by one day and keeps its length.
        week.remove(0);
        JsonObject tomorrow = new JsonObject();
        tomorrow.addProperty("date", LocalDate.now().plusDays(1).toString());
        tomorrow.addProperty("count", 0);
        week.add(tomorrow);
        // The shifted answer is handed straight to the fragment's result handler, with no network
        // request.
        fragment(main.get(), DataVisitorFragment.class).showVisitordResult(new Gson().fromJson(next, VisitorResultBean.class));
        String first = TimeUtils.getMonthDay(week.get(0).getAsJsonObject().get("date").getAsString());
        // The x-axis formatter's label for index 0 must become the new first date, given as
        // month-day.
        Backend.await(() -> first.equals(((MyLineChart) root.findViewById(R.id.line)).getXAxis().getValueFormatter().getFormattedValue(0)),
                "the first label " + first);
    }

    @Test
    public void aMarkerWithoutDatesOrFragmentShowsTheTappedValue() {
        DetailsMarkerView marker = new DetailsMarkerView(RuntimeEnvironment.getApplication());
        // A null highlight and a bare marker with no dates and no fragment: the y value 2.05f must
        // come back as the text "2.05".
        marker.refreshContent(new Entry(0, 2.05f), null);
        assertEquals("2.05", ((TextView) marker.findViewById(R.id.tv_chart_1)).getText().toString());
    }
}
