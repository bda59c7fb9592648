// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (the SDK is not served;
// the real one asks the carrier, through the SIM and native code, for a token naming this phone's
// number). This stand-in is the sign-in service of a test phone: the number on its SIM is the Java
// system property "jverify.sim" (read at each call). Unset or blank, the phone has no SIM and
// loginAuth answers 6001 with the reason; set, loginAuth answers 6000 with the token
// "simtoken-<number>", which the stand-in server's api/sys/loginVerify accepts. init always succeeds
// (8000). Every answer is posted to the main looper, as the SDK answers on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class JVerificationInterface {
    public static final String SIM_PROPERTY = "jverify.sim";

    private static final String TAG = "JVerification";
    private static boolean debugMode;
    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        post(() -> {
            log("init: 8000");
            if (callback != null) {
                callback.onResult(8000, "init success");
            }
        });
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        String sim = System.getProperty(SIM_PROPERTY);
        post(() -> {
            if (sim == null || sim.trim().isEmpty()) {
                log("loginAuth: 6001, no SIM");
                listener.onResult(6001, "fetch loginToken failed: no SIM card", "");
            } else {
                log("loginAuth: 6000 for " + sim.trim());
                listener.onResult(6000, "simtoken-" + sim.trim(), "CM");
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
