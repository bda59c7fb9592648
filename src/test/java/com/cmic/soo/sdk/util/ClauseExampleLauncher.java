package com.cmic.soo.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.cmic.soo.sdk.widget.AuthDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Example (J41), run on demand: mvn -q -B test -Dtest=ClauseExampleLauncher
 * Builds the clause text of a carrier sign-in page with two clauses through LayoutUtils.createClauseSpan,
 * shows it in a TextView, taps each clause and prints which dialog opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClauseExampleLauncher {

    @Test
    public void tapEachClause() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String content = "登录即同意《认证服务条款》和《用户协议》并授权获取本机号码";
        Map<String, AuthDialog> dialogs = new LinkedHashMap<>();
        dialogs.put("《认证服务条款》", new AuthDialog(activity, "认证服务条款", "https://example.invalid/terms"));
        dialogs.put("《用户协议》", new AuthDialog(activity, "用户协议", "https://example.invalid/agreement"));
        // the first clause goes with its own dialog; the others come as parallel lists of names and dialogs
        SpannableString clauses = LayoutUtils.createClauseSpan(activity, content, "《认证服务条款》",
                dialogs.get("《认证服务条款》"),
                new ArrayList<>(Collections.singletonList(dialogs.get("《用户协议》"))),
                new ArrayList<>(Collections.singletonList("《用户协议》")));

        TextView text = new TextView(activity);
        text.setText(clauses);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        activity.setContentView(text);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Clause text: " + text.getText());

        for (String clause : dialogs.keySet()) {
            LayoutUtilsTest.tap(text, clause);
            List<String> open = new ArrayList<>();
            for (Map.Entry<String, AuthDialog> e : dialogs.entrySet()) {
                if (e.getValue().isShowing()) {
                    open.add(e.getKey());
                }
            }
            System.out.println("Tap on " + clause + " -> dialog open: " + open);
            assertEquals(Collections.singletonList(clause), open);
            dialogs.get(clause).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Each clause opened its own dialog.");
    }
}
