package com.beldeno.jjb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.support.Backend;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The start command (not part of the suite: surefire excludes *Launcher). Starts the app from its
 * launcher activity under Robolectric with the stand-in server in-process, follows the activities
 * it starts until it rests, prints the activity reached and the texts on screen, writes a PNG.
 * <pre>
 *   mvn -q -B test -Dtest=AppLauncher -Dlaunch.out=target/launch.png
 *       [-Dlaunch.phone=13800000001]      a later start, with what a login of that seed person stores
 *                                         (its token from the server's tokenFor, name, phone, role)
 *       [-Dlaunch.token=stale]            start with this token stored (a later start)
 *       [-Dlaunch.privacy=agree|decline]  on a first start, press that button of the privacy dialog
 *       [-Dlaunch.permissions=deny]       answer the system's permission dialog with deny (default: grant)
 *       [-Dlaunch.width=480 -Dlaunch.height=800]
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer server = Backend.server();
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        IAppLocalConfig config = Backend.config();
        String phone = System.getProperty("launch.phone");
        String token = phone != null ? server.tokenFor(phone) : System.getProperty("launch.token");
        if (token != null) {
            config.setToken(token);
            config.setNotFirstShowPrivacyDialog(true);
            config.setNotFirstOpen(true);
        }
        if (phone != null) {
            // what a login stores beside the token: the person's name, phone and role (api/sys/me has no role)
            Backend.post("api/sys/getLoginCode", null, "{\"phone\":\"" + phone + "\"}");
            JsonObject person = Backend.post("api/sys/login", null, "{\"phone\":\"" + phone
                    + "\",\"code\":\"" + server.smsCode(phone, "login") + "\"}").getAsJsonObject("data");
            config.setRealName(person.get("realName").getAsString());
            config.setPhone(person.get("phone").getAsString());
            config.setRole(person.get("role").getAsInt());
        }
        System.out.println("launch: server " + server.baseUrl() + (phone != null ? ", token of " + phone
                : token != null ? ", token " + token : ", first start"));

        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = follow(start(main));
        String privacy = System.getProperty("launch.privacy");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (privacy != null && dialog != null && dialog.isShowing()) {
            report(current.get(), dialog);
            System.out.println("launch: pressing " + privacy + " in the dialog");
            dialog.findViewById("decline".equals(privacy) ? R.id.left_btn : R.id.right_btn).performClick();
            current = follow(current);
        }
        report(current.get(), ShadowDialog.getLatestDialog());
        int w = Integer.getInteger("launch.width", 480);
        int h = Integer.getInteger("launch.height", 800);
        File out = save(current.get(), ShadowDialog.getLatestDialog(), w, h,
                new File(System.getProperty("launch.out", "target/launch.png")));
        System.out.println("launch: screen written to " + out.getAbsolutePath());
    }

    /** Builds and shows the activity an intent names, as the system would. */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        System.out.println("launch: starting " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * Idles the app and starts each activity it asks for, until nothing moves for a while. The
     * system's permission dialog is answered as -Dlaunch.permissions says (grant, the default, or deny).
     */
    private static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> current) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                if (asked == null) {
                    System.out.println("launch: the app opens " + next + " (outside the app, not followed)");
                } else {
                    boolean grant = !"deny".equals(System.getProperty("launch.permissions"));
                    System.out.println("launch: the app asks for " + Arrays.toString(asked) + ": " + (grant ? "granted" : "denied"));
                    if (grant) shadowOf(app).grantPermissions(asked);
                    current.pause().resume(); // back from the system's dialog
                }
                quietSince = System.currentTimeMillis();
            } else if (next != null) {
                try {
                    current = start(next);
                } catch (Throwable e) {
                    System.out.println("launch: " + next.getComponent().getClassName() + " failed to start: " + e);
                    e.printStackTrace(System.out);
                    return current;
                }
                quietSince = System.currentTimeMillis();
            } else if (busy(app)) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
            Thread.sleep(50);
        }
        return current;
    }

    private static boolean busy(Application app) {
        okhttp3.Dispatcher d = HttpManager.getInstance(app).getOkHttpClient().dispatcher();
        return d.runningCallsCount() + d.queuedCallsCount() > 0;
    }

    private static void report(Activity activity, Dialog dialog) {
        System.out.println("launch: activity " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("launch: texts " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        if (dialog != null && dialog.isShowing()) {
            System.out.println("launch: dialog texts " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("launch: last toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Texts of the shown TextViews in view order; an empty input shows its hint in brackets. */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) out.add(t.toString());
            else if (v instanceof EditText && hint != null) out.add("[" + hint + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
        return out;
    }

    /** Draws the activity's window at w x h, then a shown dialog's window dimmed over it, as PNG. */
    private static File save(Activity activity, Dialog dialog, int w, int h, File out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            canvas.drawColor(Color.argb(0x66, 0, 0, 0));
            View d = dialog.getWindow().getDecorView();
            int dw = (int) (w * 0.9);
            d.measure(View.MeasureSpec.makeMeasureSpec(dw, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, dw, d.getMeasuredHeight());
            canvas.save();
            canvas.translate((w - dw) / 2f, (h - d.getMeasuredHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File dir = out.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
