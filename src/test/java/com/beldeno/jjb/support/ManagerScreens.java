package com.beldeno.jjb.support;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the manager screens: a manager signed in as the login screen leaves one, the
 * server's own answer for comparison, finding views by the text they show, the popup shown last
 * and a tab's fragment.
 */
public final class ManagerScreens {

    /** Manager of projects 1, 2 and 3 (role 1; has a 24-hour nucleic reminder in the seed). */
    public static final String MANAGER_1 = "13900000001";
    /** Manager of projects 3 and 4 (role 2). */
    public static final String MANAGER_2 = "13900000002";

    private ManagerScreens() {
    }

    /** Stores the token, phone and role as a login does (the server logs the person in); returns the token. */
    public static String signIn(String phone, int role) {
        String token = Backend.server().tokenFor(phone);
        IAppLocalConfig config = Backend.config();
        config.setToken(token);
        config.setPhone(phone);
        config.setRole(role);
        return token;
    }

    /** MainActivity started after login, once its manager tabs are built. */
    public static ActivityController<MainActivity> mainAsManager(String phone, int role) {
        signIn(phone, role);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> main.get().getSupportFragmentManager().getFragments().size() >= 2, "the manager tabs");
        return main;
    }

    /** The data of the server's answer to this call, as the phone's manager (the figures the screen must show). */
    public static JsonObject api(String phone, String path, String json) {
        return Backend.post(path, Backend.server().tokenFor(phone), json).getAsJsonObject("data");
    }

    /** A person's tap on the chart at the value (x, y); then the chart's next frame (Robolectric runs no draw pass of its own). */
    public static void tapValue(BarLineChartBase<?> chart, float x, float y) {
        float[] p = chart.getPixelForValue(x, y);
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The slice labels of a pie chart ("N人" each), in order. */
    public static List<String> pieLabels(PieChart chart) {
        List<String> labels = new ArrayList<>();
        if (chart.getData() == null) return labels;
        IPieDataSet set = chart.getData().getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) labels.add(set.getEntryForIndex(i).getLabel());
        return labels;
    }

    /** The labels a dose pie must show for these counts: booster, second, first, none; no slice for 0. */
    public static List<String> doseLabels(int thrice, int twice, int once, int never) {
        List<String> labels = new ArrayList<>();
        for (int n : new int[]{thrice, twice, once, never}) if (n != 0) labels.add(n + "人");
        return labels;
    }

    /** The shown views under root whose text is exactly this. */
    public static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /** The first shown view under root whose text is exactly this. */
    public static TextView text(View root, String text) {
        List<TextView> found = withText(root, text);
        assertNotNull("no view shows \"" + text + "\"", found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }

    /** Taps the tag (a filter's choice) that shows this text under root: its text's parent. */
    public static void tapTag(View root, String tag) {
        Clicks.click((View) text(root, tag).getParent());
    }

    /** The popup window shown last, which must be showing. */
    public static PopupWindow latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The activity's first fragment of this type (a tab), or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** All texts shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<TextView> all = new ArrayList<>();
        collect(root, null, all);
        List<String> texts = new ArrayList<>();
        for (TextView tv : all) texts.add(tv.getText().toString());
        return texts;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && (text == null || text.equals(((TextView) v).getText().toString()))) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
        }
    }
}
