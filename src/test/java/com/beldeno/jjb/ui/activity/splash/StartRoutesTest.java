/*
 * Covers starting the app from the launcher: the splash screen's routes and the links in the
 * privacy dialog. On a first start, the privacy dialog is followed by the guide and then by login.
 * A stored valid token goes to the main screen, and a refused or missing token goes to login with
 * a toast. setUp resets the backend before each test and keeps the application and its settings.
 * laterStart sets both first-run flags and a token, so the splash screen skips the dialog and the
 * guide. next() takes started intents from the application in order, consuming each one.
 */
package com.beldeno.jjb.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beldeno.jjb.MyApplication;
import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;
import com.beldeno.jjb.ui.activity.login.LoginSmsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** J1-J3, J10: the start from the launcher, its three routes, the privacy dialog's clause links. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {
    private Application app;
    private IAppLocalConfig config;

    @Before
    public void setUp() {
        // Resetting before each test keeps first-run flags and tokens from one test from changing
        // the route taken in another.
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        config = Backend.config();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity launch() {
        // The launch intent is resolved from the manifest, so the test also fails if the splash
        // screen is not the launcher activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private void laterStart(String token) {
        config.setNotFirstShowPrivacyDialog(true);
        config.setNotFirstOpen(true);
        config.setToken(token);
    }

    @Test
    public void firstStartShowsPrivacyDialogThenGuideWhoseButtonsLeadToLogin() {
        // A non-null location client shows that the application's onCreate ran through.
        assertNotNull(((MyApplication) app).getLocationClient()); // MyApplication.onCreate ran through
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNull(next()); // nothing goes on until a button is pressed
        // The flag is stored as soon as the dialog shows, before any button is pressed.
        assertTrue(config.isNotFirstShowPrivacyDialog());

        // The left button declines and closes the dialog, and the start carries on to the guide
        // anyway.
        Clicks.click(dialog.findViewById(R.id.left_btn)); // declining goes on as well
        assertFalse(dialog.isShowing());
        Intent guide = next();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(config.isNotFirstOpen());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        LinearLayout dots = activity.findViewById(R.id.item_point);
        // One dot per guide page: two pages, two dots.
        assertEquals(2, dots.getChildCount());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // On the last page the jump button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_jump).getVisibility());
        Clicks.click(activity.findViewById(R.id.tv_now));
        assertEquals(LoginSmsActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the second start skips dialog and guide and asks the server, which refuses a missing token
        launch();
        // No token is stored, so the server refuses the check and the toast mentions the token.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("token"), "token refusal");
        assertEquals(LoginSmsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void storedValidTokenOpensMainScreen() {
        // A token that the server issued for this phone, so the server accepts it.
        laterStart(Backend.server().tokenFor("13900000001"));
        Activity splash = launch();
        Backend.await(splash::isFinishing, "splash to finish");
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        // The dialog flag is already set, so no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void staleTokenEndsOnLogin() {
        laterStart("expired-token");
        Activity splash = launch();
        Backend.await(splash::isFinishing, "splash to finish");
        assertEquals("token无效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginSmsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void clauseLinkOpensItsPageWhoseBackGoesBackInHistoryFirst() {
        launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        Spanned text = (Spanned) content.getText();
        int at = text.toString().indexOf("《隐私政策》");
        // Takes the clickable span that covers the first character of the clause title.
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        Clicks.forgetLastClick();
        spans[0].onClick(content);
        Intent page = next();
        assertEquals(WebViewCommonActivity.class.getName(), page.getComponent().getClassName());

        WebViewCommonActivity web = Robolectric.buildActivity(WebViewCommonActivity.class, page).setup().get();
        assertEquals("详情", ((TextView) web.findViewById(R.id.tv_title_center)).getText().toString());
        WebView webView = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        // the clause's page, pointed at this machine by the jjb.server setting
        assertEquals(Backend.server().baseUrl() + "yqfk-safe/", shadow.getLastLoadedUrl());
        // Fetches the same address to check that it serves the clause page.
        assertTrue(Backend.page(shadow.getLastLoadedUrl()).contains("<h1>隐私政策</h1>"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // a link followed inside the page: back returns to the clause first, then is left to the activity
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        // Two history entries let the WebView go back exactly once.
        shadow.pushEntryToHistory("http://example.invalid/next");
        // No public getter exists for a view's key listener, so it is read through reflection from
        // the view's listener info.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is handled by going back in the page history, which counts one
        // goBack call.
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadow.getGoBackInvocations());
        // With no history left, the listener returns false and leaves back to the activity; since
        // the key goes no further here, the activity keeps running.
        assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertFalse(web.isFinishing());
        // The title bar's left button closes the page.
        Clicks.click(web.findViewById(R.id.iv_title_left));
        assertTrue(web.isFinishing());
    }
}
