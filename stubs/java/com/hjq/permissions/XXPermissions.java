// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (the library is only on JitPack).
// Hands on to the platform: the state comes from ContextCompat.checkSelfPermission, the missing ones
// are asked for with ActivityCompat.requestPermissions. When all are granted, onGranted(all, true)
// comes at once. Otherwise the platform's permission dialog pauses the activity; when the activity
// resumes after that pause, the state is read again and reported: onGranted(granted, false) for
// those granted (if any), then onDenied(refused, never) for the rest. Without an activity nothing
// can be asked, and the refused ones are reported at once.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static final int REQUEST_CODE = 0x5850; // arbitrary; the answer is read back from the platform state

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Context ctx = fragment != null ? fragment.requireContext() : context;
        Activity activity = fragment != null ? fragment.getActivity()
                : (context instanceof Activity ? (Activity) context : null);
        List<String> refused = refused(ctx, permissions);
        if (refused.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        if (activity == null) {
            report(ctx, null, permissions, callback);
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(
                new Answer(activity, new ArrayList<>(permissions), callback));
        ActivityCompat.requestPermissions(activity, refused.toArray(new String[0]), REQUEST_CODE);
    }

    /** Opens the platform's settings page of this app, where permissions can be granted by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static List<String> refused(Context ctx, List<String> asked) {
        List<String> refused = new ArrayList<>();
        for (String p : asked) {
            if (ContextCompat.checkSelfPermission(ctx, p) != PackageManager.PERMISSION_GRANTED) {
                refused.add(p);
            }
        }
        return refused;
    }

    private static void report(Context ctx, Activity activity, List<String> asked, OnPermissionCallback callback) {
        List<String> refused = refused(ctx, asked);
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(refused);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, refused.isEmpty());
        }
        if (!refused.isEmpty()) {
            // After an answer, the platform offers a rationale only for a permission it may ask for again.
            boolean never = false;
            if (activity != null) {
                for (String p : refused) {
                    never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                }
            }
            callback.onDenied(refused, never);
        }
    }

    /** Waits for the activity to come back from the platform's permission dialog. */
    private static final class Answer implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final List<String> asked;
        private final OnPermissionCallback callback;
        private boolean paused;

        Answer(Activity activity, List<String> asked, OnPermissionCallback callback) {
            this.activity = activity;
            this.asked = asked;
            this.callback = callback;
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                paused = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && paused) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                report(activity, activity, asked, callback);
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
