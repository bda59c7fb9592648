// Stand-in for the China Mobile auth SDK's com.cmic.soo.sdk.util.LogUtil (the SDK is not served):
// its debug log, written to the platform log.
package com.cmic.soo.sdk.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
