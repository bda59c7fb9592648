package com.beldeno.jjb.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.support.ManagerScreens;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the user-centre tests share: log in, open the 个人中心 tab, follow an entry, ask the server. */
public final class UserSteps {
    private UserSteps() {
    }

    /** Fresh seed data, then the person logged in as the login screen leaves them (token, name, phone, role). */
    public static String login(String phone, String name, int role) {
        Backend.reset();
        String token = ManagerScreens.signIn(phone, role);
        Backend.config().setRealName(name);
        return token;
    }

    /** MainActivity as after login; waits for the profile load to build the tabs, then opens 个人中心. */
    public static MainActivity openUserCenter() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Backend.await(() -> fragment(main) != null && fragment(main).getView() != null, "the tabs after api/sys/me");
        Clicks.click(main.findViewById(R.id.item_right));
        Backend.await(() -> fragment(main).isVisible(), "个人中心 shown");
        return main;
    }

    private static org.robolectric.android.controller.ActivityController<MainActivity> mainController;

    /** Back on the tab from the screens opened over it (MainActivity stops and comes back). */
    public static void backToUserCenter() {
        mainController.pause().stop().restart().start().resume();
    }

    public static UserCenterFragment fragment(MainActivity main) {
        return ManagerScreens.fragment(main, UserCenterFragment.class);
    }

    /** Clicks an entry of the user centre; returns the screen it starts, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, int viewId) {
        View v = from instanceof MainActivity ? fragment((MainActivity) from).getView().findViewById(viewId) : from.findViewById(viewId);
        clearStarted();
        Clicks.click(v);
        return (T) next(from);
    }

    /** Forgets the screens started so far (the started-activity queue is one for the whole app). */
    public static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** The screen the activity started last, created and resumed. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run on a little, so posted frames lay out what changed (list rows). */
    public static void frames() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Turns the wheels of the picker dialog shown last to these indices and submits (确定). */
    public static void pick(int... indices) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        View submit = collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < indices.length; i++) {
            android.widget.NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(indices[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, indices[i]);
        }
        Clicks.click(submit);
    }

    private static View collect(View v, java.util.List<android.widget.NumberPicker> wheels) {
        if (v instanceof android.widget.NumberPicker) {
            wheels.add((android.widget.NumberPicker) v);
            return null;
        }
        View submit = v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText()) ? v : null;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = collect(((android.view.ViewGroup) v).getChildAt(i), wheels);
                if (found != null) submit = found;
            }
        }
        return submit;
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** One API call to the stand-in server as the holder of token; returns its "data". */
    public static JsonObject api(String token, String path, String json) {
        JsonObject answer = Backend.post(path, token, json);
        return answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : answer;
    }
}
