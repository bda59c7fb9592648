package com.beldeno.jjb.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Test support: the stand-in server, running in-process, and a wait for the app's requests.
 * The server starts once (per class loader; Robolectric reuses one sandbox for all tests of the
 * same configuration) on a free port, and the system property jjb.server points the app at it.
 * The app's requests run on the calling thread, so no reply of a finished test reaches the next one.
 */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    /** The running stand-in server; starts it on first use and sets jjb.server to its base URL. */
    public static synchronized StubServer server() {
        if (server == null) server = StubServer.start(0);
        System.setProperty("jjb.server", server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return server;
    }

    /** Reloads the server's seed data and clears the app's stored settings (SharedPreferences "AppConfig"). */
    public static void reset() {
        server().reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("AppConfig", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The app's stored settings. */
    public static IAppLocalConfig config() {
        return AppLocalConfigHandler.create(RuntimeEnvironment.getApplication(), IAppLocalConfig.class);
    }

    /** One JSON POST to the stand-in server (path relative to its base URL), as the holder of token unless null; the whole answer. */
    public static JsonObject post(String path, String token, String json) {
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        if (token != null) request.header("token", token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A GET of a page (a full URL), as a web view loads it; its text, failing unless the answer is 200. */
    public static String page(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.code() != 200) fail(url + " answered " + response.code());
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs step with the device off the network: it reports no network, and the stand-in server takes no connection. */
    public static void offline(Runnable step) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        server().stop();
        try {
            step.run();
        } finally {
            server.restart();
            shadowOf(cm).setActiveNetworkInfo(network);
        }
    }

    /** Runs the main looper in short steps until the condition holds; fails after about 5 s naming what was awaited. */
    public static void await(BooleanSupplier condition, String what) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) fail("timed out waiting for " + what);
    }
}
