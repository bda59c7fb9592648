package com.beldeno.jjb.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldeno.jjb.bean.SimpleRequestBean;
import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.setting.UserProjectTeamResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.mvp.contract.LoginContract;
import com.beldeno.jjb.mvp.contract.UserProjectTeamContract;
import com.beldeno.jjb.support.Backend;
import com.common.lib_base.CommonApplication;
import com.common.lib_base.common.local.AppLocalConfigHandler;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The request layer under every screen (HttpManager, RxHttpResponseCompat, ProgressSubscriber,
 * RxErrorHandler, the token header), through the real presenters against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class RequestRulesTest {

    /** A screen as the presenters see it: an Activity that records what reaches its view methods. */
    public static class Screen extends Activity implements LoginContract.View, UserProjectTeamContract.View {
        Object result;
        String error;
        int loading;

        @Override public void showLoading() { loading++; }
        @Override public void dismissLoading() { loading--; }
        @Override public void showError(String msg) { error = msg; }
        @Override public void showLoginSmsData(SmsResultBean resultBean) { result = resultBean; }
        @Override public void showLoginPhoneSmsData(LoginResultBean resultBean) { result = resultBean; }
        @Override public void showUserProjectTeamdResult(UserProjectTeamResultBean resultBean) { result = resultBean; }
    }

    private Screen screen;

    @Before
    public void setUp() {
        Backend.server();
        Backend.reset();
        screen = Robolectric.buildActivity(Screen.class).create().get();
    }

    private void await() {
        Backend.await(() -> screen.result != null || screen.error != null, "an answer on the screen");
        assertEquals("loading shown and dismissed", 0, screen.loading);
    }

    private static SmsRequestBean sms(String phone) {
        SmsRequestBean bean = new SmsRequestBean();
        bean.setPhone(phone);
        return bean;
    }

    /**
     * The wire form of the field-less results is "data": null (the stand-in server answers {}
     * instead), so this one answer comes from a bare HTTP server on this machine.
     */
    @Test
    public void successWithoutDataStillReachesOnNext() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] body = "{\"code\":\"0\",\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        try {
            System.setProperty("jjb.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            new LoginPresenter(screen).requestLoginSms(sms("13800000001"));
            await();
        } finally {
            http.stop(0);
            Backend.server();
        }
        assertNull(screen.error);
        assertTrue(screen.result instanceof SmsResultBean);
    }

    @Test
    public void refusalReachesShowErrorWithTheServersMessage() {
        new LoginPresenter(screen).requestLoginSms(sms("13712345678"));
        await();
        assertNull(screen.result);
        assertEquals("该用户不存在", screen.error);
    }

    @Test
    public void missingTokenGivesTheReLoginMessageAndAStoredTokenIsSent() {
        new UserProjectTeamPresenter(screen).requestUserProjectTeam(new SimpleRequestBean());
        await();
        assertTrue(screen.error, screen.error.contains("token") || screen.error.contains("重新登录"));

        AppLocalConfigHandler.create(RuntimeEnvironment.getApplication(), IAppLocalConfig.class)
                .setToken(Backend.server().tokenFor("13900000001"));
        screen.error = null;
        new UserProjectTeamPresenter(screen).requestUserProjectTeam(new SimpleRequestBean());
        await();
        assertNull(screen.error);
        assertTrue(((UserProjectTeamResultBean) screen.result).getList().size() > 0);
    }
}
