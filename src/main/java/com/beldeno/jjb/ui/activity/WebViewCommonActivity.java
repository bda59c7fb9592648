/*
 * Shows a web page in a WebView under a toolbar title, both taken from the Intent extras that
 * startActivity writes. initView configures the WebView (JavaScript, wide viewport, zoom, no
 * cache) and the toolbar back button. initData then reads the extras, loads the page through
 * Constants.Url.server, and installs a client that keeps link navigation inside the view plus a
 * key listener for in-page back. The back button's click passes through NoDoubleClickAspect as a
 * join point with OnClickClosure before onClickAroundBody finishes the activity.
 */
package com.beldeno.jjb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.common.Constants;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * WebView
 */
public class WebViewCommonActivity extends BaseUIActivity implements View.OnClickListener {

    @Override
    public int setLayout() {
        return R.layout.activity_webview_common;
    }

    @Override
    protected void initView() {
        iv_title_left =  findViewById(R.id.iv_title_left);
        tv_title_center =  findViewById(R.id.tv_title_center);
        tb_center =  findViewById(R.id.tb_center);

        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than reuse cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The title stays blank until initData sets it from the extras.
        tv_title_center.setText("");
        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Without an intent, the title stays blank and no page is loaded.
        if (intent == null) {
            return;
        }

        title = intent.getStringExtra(TITLE);
        url = intent.getStringExtra(URL);
        LogUtils.e("url:" + url);

        tv_title_center.setText(title);
        // The extra is passed through Constants.Url.server before loading rather than used as a
        // full address.
        webview.loadUrl(Constants.Url.server(url));

        webview.setWebViewClient(new WebViewClient() {
            // Loading the URL in this view and returning true keeps link navigation inside this
            // WebView instead of handing it off to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // 按返回键时优先在网页内后退
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one back press steps back once rather than again
                // on key up. With no history, false lets the activity's own back handling run.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {  //表示按返回键 时的操作
                        webview.goBack();   //后退
                        return true;    //已处理
                    }
                }
                return false;
            }
        });
    }

    String testUrl = "https://articles.example/post/1";
    String testUrl_1 = "https://www.baidu.com";

    String title, url;
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private WebView webview;

    @Override
    protected void initListener() {

    }

    /* 点击经NoDoubleClickAspect防重复处理 */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebViewCommonActivity.java", WebViewCommonActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.WebViewCommonActivity",
                        "android.view.View", "v", "", "void"), 131);
    }

    /**
     * The toolbar back button is the only view with a click action here.
     */
    static final void onClickAroundBody(WebViewCommonActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.iv_title_left) {
            activity.finish();
        }
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        try {
            // Same wrapping as in MainActivity: the aspect receives the join point and runs
            // onClickAroundBody through the closure only if it proceeds.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String TITLE = "Title";
    private static final String URL = "Url";

    /**
     * The TITLE and URL keys written here are the ones getIntentData reads back.
     */
    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewCommonActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(URL, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        /**
         * Unpacks the state array in the order onClick built it: activity, view, join point.
         */
        @Override public Object run(Object[] args) {
            Object[] state = this.state;
            WebViewCommonActivity.onClickAroundBody((WebViewCommonActivity)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
    }

}
