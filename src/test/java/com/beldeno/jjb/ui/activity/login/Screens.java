package com.beldeno.jjb.ui.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.support.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small steps the login and registration tests share. */
final class Screens {
    private Screens() {
    }

    /** Seed data reloaded, settings cleared; the app's stored settings. */
    static IAppLocalConfig fresh() {
        Backend.reset();
        return Backend.config();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A 4-digit code other than the live one. */
    static String wrong(String live) {
        return String.format("%04d", (Integer.parseInt(live) + 1) % 10000);
    }

    /** Waits for this toast, then forgets the toasts so a later wait needs a new one. */
    static void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()), "toast " + text);
        ShadowToast.reset();
    }

    /** The next activity the app asked to start (class name), or null. */
    static String next() {
        Intent intent = nextIntent();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
