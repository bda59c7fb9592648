/*
 * Exercises the request layer two ways. The first test sends an SMS-code request through
 * LoginPresenter to an activity that records what reaches its view methods, then waits for a
 * result or an error. The second test calls the app's own OkHttpClient against a local socket that
 * reads each request head and hangs up, then checks that every head it received carried the token
 * header.
 */
package com.beldeno.jjb.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.http.HttpManager;
import com.beldeno.jjb.mvp.contract.LoginContract;
import com.beldeno.jjb.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The request layer under every screen (HttpManager, RxHttpResponseCompat, ProgressSubscriber): a
 * success whose "data" is null, as the results without fields (SmsResultBean, RegisterResultBean,
 * FeedbackResultBean, MessageReadResultBean) come, still reaches the screen; a call with the token
 * that the network fails is not sent again without it.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /** A screen as the presenter sees it: an Activity that records what reaches its view methods. */
    public static class Screen extends Activity implements LoginContract.View {
        Object result;
        String error;
        /**
         * showLoading adds one and dismissLoading subtracts one, so 0 means the calls were
         * balanced.
         */
        int loading;

        @Override public void showLoading() { loading++; }
        @Override public void dismissLoading() { loading--; }
        @Override public void showError(String msg) { error = msg; }
        @Override public void showLoginSmsData(SmsResultBean resultBean) { result = resultBean; }
        @Override public void showLoginPhoneSmsData(LoginResultBean resultBean) { result = resultBean; }
    }

    @Test
    public void successWithoutDataStillReachesOnNext() {
        // Reloads the server's seed data and clears stored settings, so a token left by an earlier
        // test cannot change this request.
        Backend.reset();
        // Only create runs; the activity is not started or resumed before the presenter uses it as
        // its view.
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        SmsRequestBean request = new SmsRequestBean();
        request.setPhone("13800000001");
        new LoginPresenter(screen).requestLoginSms(request);
        // Either field ends the wait, so a failed request shows up as the error assertion below
        // rather than as a timeout.
        Backend.await(() -> screen.result != null || screen.error != null, "an answer on the screen");
        assertNull(screen.error);
        assertTrue(screen.result instanceof SmsResultBean);
        // A 0 here means each showLoading was matched by a dismissLoading.
        assertEquals("loading shown and dismissed", 0, screen.loading);
    }

    @Test
    public void networkFailureWithTheTokenIsNotSentAgainWithoutIt() throws IOException {
        Backend.reset();
        // Stores a valid token for the seed phone. The assertions at the end check that requests
        // made with the app's client carried it.
        Backend.config().setToken(Backend.server().tokenFor("13800000001"));
        List<String> heads = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port, with a backlog of 5, bound to loopback only.
        try (ServerSocket hangsUp = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                // The loop accepts every connection, including any repeated attempt, and records
                // one head for each before closing the socket with no reply.
                while (true) {
                    try (Socket s = hangsUp.accept()) {
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                        StringBuilder head = new StringBuilder();
                        // Reading stops at the blank line that ends the HTTP head; the body is
                        // never read.
                        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                            head.append(line).append('\n');
                        }
                        heads.add(head.toString());
                    } catch (IOException closed) {
                        // accept throws once the server socket is closed at the end of the try
                        // block, which ends this thread.
                        return;
                    }
                }
            }).start();
            OkHttpClient client = HttpManager.getInstance(RuntimeEnvironment.getApplication()).getOkHttpClient();
            // Calling the app's client directly means only the client's own interceptors and
            // retries take part, not the presenter.
            Request me = new Request.Builder().url("http://127.0.0.1:" + hangsUp.getLocalPort() + "/api/sys/me")
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}")).build();
            // The socket closes without sending a response, so execute must end in IOException
            // whatever attempts the client makes.
            assertThrows(IOException.class, () -> client.newCall(me).execute());
        }
        // At least one attempt reached the socket.
        assertFalse(heads.isEmpty());
        for (String head : heads) {
            // Every attempt, the first and any repeat, must carry the token header, so a resend
            // without it fails here.
            assertTrue(head, head.contains("token: "));
        }
    }
}
