// Stand-in for PictureSelector 2.x's com.luck.picture.lib.permissions.RxPermissions (not served at this
// API). Asks through the XXPermissions stand-in (com.hjq.permissions), which hands on to the platform:
// requestEach emits one Permission per name, in order, then completes. When all are granted they are
// emitted at once; otherwise once the activity resumes after the platform's dialog has paused it, with
// the state read again then (on the main thread).
package com.luck.picture.lib.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            XXPermissions request = XXPermissions.with(activity);
            for (String p : permissions) {
                request.permission(p);
            }
            request.request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> granted, boolean all) {
                    // when some are refused, onDenied follows with them
                    if (all) {
                        emitState(emitter, permissions, Collections.<String>emptyList());
                    }
                }

                @Override
                public void onDenied(List<String> refused, boolean never) {
                    emitState(emitter, permissions, refused);
                }
            });
        });
    }

    private void emitState(ObservableEmitter<Permission> emitter, String[] permissions, List<String> refused) {
        for (String p : permissions) {
            boolean granted = !refused.contains(p);
            emitter.onNext(new Permission(p, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
        }
        emitter.onComplete();
    }
}
