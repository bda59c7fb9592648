// Stand-in for the China Mobile auth SDK's com.cmic.soo.sdk.util.ResourceLookup (the SDK is not
// served): finds the SDK's resources by name in the app's package (the SDK ships them in the app).
package com.cmic.soo.sdk.util;

import android.content.Context;

public class ResourceLookup {

    /** The id of the drawable of that name, or 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
