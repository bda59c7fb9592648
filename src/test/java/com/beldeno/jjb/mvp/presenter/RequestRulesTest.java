package com.beldeno.jjb.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.beldeno.jjb.bean.login.LoginResultBean;
import com.beldeno.jjb.bean.sms.SmsRequestBean;
import com.beldeno.jjb.bean.sms.SmsResultBean;
import com.beldeno.jjb.mvp.contract.LoginContract;
import com.beldeno.jjb.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The request layer under every screen (HttpManager, RxHttpResponseCompat, ProgressSubscriber): a
 * success whose "data" is null, as the results without fields (SmsResultBean, RegisterResultBean,
 * FeedbackResultBean, MessageReadResultBean) come, still reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /** A screen as the presenter sees it: an Activity that records what reaches its view methods. */
    public static class Screen extends Activity implements LoginContract.View {
        Object result;
        String error;
        int loading;

        @Override public void showLoading() { loading++; }
        @Override public void dismissLoading() { loading--; }
        @Override public void showError(String msg) { error = msg; }
        @Override public void showLoginSmsData(SmsResultBean resultBean) { result = resultBean; }
        @Override public void showLoginPhoneSmsData(LoginResultBean resultBean) { result = resultBean; }
    }

    @Test
    public void successWithoutDataStillReachesOnNext() {
        Backend.reset();
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        SmsRequestBean request = new SmsRequestBean();
        request.setPhone("13800000001");
        new LoginPresenter(screen).requestLoginSms(request);
        Backend.await(() -> screen.result != null || screen.error != null, "an answer on the screen");
        assertNull(screen.error);
        assertTrue(screen.result instanceof SmsResultBean);
        assertEquals("loading shown and dismissed", 0, screen.loading);
    }
}
