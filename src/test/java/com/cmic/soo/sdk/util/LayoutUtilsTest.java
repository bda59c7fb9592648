/*
 * Checks LayoutUtils.createClauseSpan, which marks each clause name in a sign-in text with a
 * clickable span that shows that clause's AuthDialog. The first clause and its dialog are passed
 * on their own. The rest come as a list of dialogs and a list of names, paired by position. Taps
 * go through tap, which calls the span's onClick directly and then drains the main looper so the
 * dialog's show takes effect.
 */
package com.cmic.soo.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cmic.soo.sdk.widget.AuthDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J41: a clause of the carrier sign-in page's text opens its own dialog when tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutUtilsTest {

    /**
     * Taps the text in the middle of word as LinkMovementMethod does: the one clickable span there
     * gets onClick(view). (Robolectric's default text measuring is not a real font's, so touch
     * coordinates would not land on the right characters.)
     */
    static void tap(TextView view, String word) {
        // Uses the first occurrence; a word missing from the text gives -1 and a wrong offset, and
        // the span count check then fails.
        tap(view, word, view.getText().toString().indexOf(word));
    }

    /** Taps the occurrence of word that starts at this offset. */
    static void tap(TextView view, String word, int start) {
        // The middle of the word, e.g. start + 2 for the four-character 隐私政策, keeps the point
        // inside the clause and away from its edges.
        int offset = start + word.length() / 2;
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(offset, offset, ClickableSpan.class);
        // Exactly one span must cover the point; the word is the failure message.
        assertEquals(word, 1, spans.length);
        spans[0].onClick(view);
        // Runs the work posted by onClick, such as showing the dialog, before the test checks
        // isShowing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingTheSecondListedClauseOpensTheSecondDialogOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthDialog carrier = new AuthDialog(activity, "认证服务条款", "https://example.invalid/terms");
        AuthDialog user = new AuthDialog(activity, "用户协议", "https://example.invalid/user");
        AuthDialog privacy = new AuthDialog(activity, "隐私政策", "https://example.invalid/privacy");
        String content = "登录即同意《认证服务条款》、《用户协议》和《隐私政策》";
        TextView text = new TextView(activity);
        // The dialog list and the name list are paired by index: user with 《用户协议》, privacy with
        // 《隐私政策》.
        text.setText(LayoutUtils.createClauseSpan(activity, content, "《认证服务条款》", carrier,
                new ArrayList<>(Arrays.asList(user, privacy)),
                new ArrayList<>(Arrays.asList("《用户协议》", "《隐私政策》"))));
        text.setMovementMethod(LinkMovementMethod.getInstance());
        activity.setContentView(text);
        shadowOf(Looper.getMainLooper()).idle();

        // The unbracketed name's middle still falls inside the span of the bracketed 《隐私政策》.
        tap(text, "隐私政策");

        assertTrue(privacy.isShowing());
        assertFalse(user.isShowing());
        assertFalse(carrier.isShowing());
        // The spans leave the characters of the text unchanged.
        assertEquals(content, text.getText().toString());
    }

    @Test
    public void aFourthNameGivenAgainIsClickableWhereItComesAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AuthDialog carrier = new AuthDialog(activity, "认证服务条款", "https://example.invalid/terms");
        AuthDialog user = new AuthDialog(activity, "用户协议", "https://example.invalid/user");
        AuthDialog privacy = new AuthDialog(activity, "隐私政策", "https://example.invalid/privacy");
        AuthDialog rules = new AuthDialog(activity, "服务规则", "https://example.invalid/rules");
        AuthDialog rulesAgain = new AuthDialog(activity, "服务规则（附件）", "https://example.invalid/rules-annex");
        String content = "登录即同意《认证服务条款》、《用户协议》、《隐私政策》和《服务规则》，附件另见《服务规则》";
        TextView text = new TextView(activity);
        // 《服务规则》 is listed twice, with rules and with rulesAgain, so each listing must take a
        // different occurrence in the text.
        text.setText(LayoutUtils.createClauseSpan(activity, content, "《认证服务条款》", carrier,
                new ArrayList<>(Arrays.asList(user, privacy, rules, rulesAgain)),
                new ArrayList<>(Arrays.asList("《用户协议》", "《隐私政策》", "《服务规则》", "《服务规则》"))));
        // No movement method is needed here, because tap calls onClick itself.
        activity.setContentView(text);

        // Tapping the last occurrence must open the dialog paired with the second listing, not the
        // first.
        tap(text, "《服务规则》", content.lastIndexOf("《服务规则》"));

        assertTrue(rulesAgain.isShowing());
        assertFalse(rules.isShowing());
    }
}
