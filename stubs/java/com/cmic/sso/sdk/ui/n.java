// Stand-in for the China Mobile auth SDK's com.cmic.sso.sdk.ui.n (the SDK is not served; obfuscated
// name): finds the SDK's resources by name in the app's package (the SDK ships them in the app).
package com.cmic.sso.sdk.ui;

import android.content.Context;

public class n {

    /** The id of the drawable of that name, or 0 when there is none. */
    public static int b(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
