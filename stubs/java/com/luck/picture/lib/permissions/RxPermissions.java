// Stand-in for PictureSelector 2.x's com.luck.picture.lib.permissions.RxPermissions (not served at this
// API). Hands on to the platform: requestEach emits one Permission per name, in order. When all are
// granted (ContextCompat.checkSelfPermission) they are emitted at once; otherwise the missing ones are
// asked for with ActivityCompat.requestPermissions, and when the activity resumes after the platform's
// dialog has paused it, the state is read again and emitted (on the main thread).
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final int REQUEST_CODE = 0x5250; // arbitrary; the answer is read back from the platform state

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                emitState(emitter, permissions);
                return;
            }
            activity.getApplication().registerActivityLifecycleCallbacks(new Answer(emitter, permissions));
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void emitState(ObservableEmitter<Permission> emitter, String[] permissions) {
        for (String p : permissions) {
            boolean granted = isGranted(p);
            emitter.onNext(new Permission(p, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
        }
        emitter.onComplete();
    }

    /** Waits for the activity to come back from the platform's permission dialog. */
    private final class Answer implements Application.ActivityLifecycleCallbacks {
        private final ObservableEmitter<Permission> emitter;
        private final String[] permissions;
        private boolean paused;

        Answer(ObservableEmitter<Permission> emitter, String[] permissions) {
            this.emitter = emitter;
            this.permissions = permissions;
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
                if (!emitter.isDisposed()) {
                    emitState(emitter, permissions);
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                emitter.onComplete();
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
