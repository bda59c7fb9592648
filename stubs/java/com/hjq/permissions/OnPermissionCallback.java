// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (the library is only on JitPack).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: the ones granted; all: every permission asked for is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: the ones refused; never: refused for good (the platform will not ask again). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
