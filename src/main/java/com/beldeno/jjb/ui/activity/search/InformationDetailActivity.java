/*
 * Shows one information article's HTML body in a WebView. startActivity packs the article id and
 * title into intent extras. initData reads them back through getIntentData, sets the title, and
 * asks InformationDetailPresenter for that article. The answer arrives in
 * showInformationDetailData, which renders the returned HTML. initView must run first, because
 * getIntentData writes into its views.
 */
package com.beldeno.jjb.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.LogUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.search.InformationDetailResultBean;
import com.beldeno.jjb.bean.search.request.InformationDetailRequestBean;
import com.beldeno.jjb.mvp.contract.InformationDetailContract;
import com.beldeno.jjb.mvp.presenter.InformationDetailPresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;

//资讯详情
public class InformationDetailActivity extends BaseUIActivity implements View.OnClickListener,InformationDetailContract.View{
    /**
     * These keys are shared by startActivity and getIntentData, so renaming one side alone loses
     * the value.
     */
    private static final String TITLE = "Title";
    private static final String ID = "Id";
    InformationDetailPresenter mPresenter;

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    private WebView webview;

    String title;
    /**
     * Stays 0 when the intent has no ID extra, and that 0 is still sent as the request id.
     */
    int id;


    @Override
    public int setLayout() {
        return R.layout.activity_information_detail;
    }

    @Override
    protected void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        webview = findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        // Scripts in the returned HTML run only with JavaScript enabled. Wide viewport and
        // overview mode fit the page to the screen width, and zoom stays available.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        webview.setWebViewClient(new WebViewClient() {  //在使用webView的时候设置，就不会跳转到浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the WebView's default handling of the link, and the
                // explicit loadUrl opens it in this same view.
                view.loadUrl(url);
                return true;
            }
        });

        tv_title_center.setText("");
        iv_title_left.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new InformationDetailPresenter(this);
        getIntentData();
    }

    private void getIntentData() {
       Intent intent = getIntent();//获取当前Intent
        if (intent == null){
            // With no intent, neither the title nor the request is set up, so the page stays
            // blank.
            return;
        }
        title = intent.getStringExtra(TITLE);
        id = intent.getIntExtra(ID, 0);
        LogUtils.e("id:" + id);
        tv_title_center.setText(title);

        //资讯详情
        getDetailData();
    }

    @NetworkCheck
    private void getDetailData() {
        InformationDetailRequestBean dataBean = new InformationDetailRequestBean();
        dataBean.setId(id);
        mPresenter.requestInformationDetailData(dataBean);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_title_left://返回
                finish();
                break;
        }
    }

    public static void startActivity(Context context,int id,String title) {
        Intent intent = new Intent(context, InformationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ID,id);
        bundle.putString(TITLE,title);//TITLE
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void showInformationDetailData(InformationDetailResultBean resultData) {
        // A null result is ignored and leaves any page already loaded in place.
        if (resultData == null){return;}
        String htmlContent = resultData.getHtmlContent();
        // A null base URL gives relative links in the HTML no site to resolve against.
        webview.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8",null);
    }
}
