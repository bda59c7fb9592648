/*
 * Shows a home screen with a header and a paged list below it. The header holds an embedded web
 * page, summary figures and an area list, and the list items are loaded through a presenter.
 * initData creates the presenter and asks for location permission. Once location reports a city,
 * getHomeData sends cityName and pageIndex in a request, and showHomeListData handles the result:
 * page 0 replaces the list and header figures, later pages append. Scrolling to the end moves
 * pageIndex forward, showError moves it back on failure, and showing the fragment again reloads
 * from page 0.
 */
package com.beldeno.jjb.ui.fragment.home;

import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.common.local.AppLocalConfigHandler;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.NetworkUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.home.HomeResultBean;
import com.beldeno.jjb.bean.home.request.HomeRequestBean;
import com.beldeno.jjb.common.Constants;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.helper.location.BaiduLocation;
import com.beldeno.jjb.helper.location.LocationListener;
import com.beldeno.jjb.helper.location.bean.AddressBean;
import com.beldeno.jjb.mvp.contract.HomeContract;
import com.beldeno.jjb.mvp.presenter.HomePresenter;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;
import com.beldeno.jjb.ui.activity.search.SearchActivity;
import com.beldeno.jjb.ui.fragment.base.BaseUIFragment;
import com.beldeno.jjb.ui.fragment.home.adapter.HomeMultipleAreaAdapter;
import com.beldeno.jjb.ui.fragment.home.adapter.HomeMultipleHeaderAdapter;

import java.util.List;

/**
 * @描述  首页
 */
public class HomeFragment extends BaseUIFragment implements View.OnClickListener, HomeContract.View {

    /**
     * Base path of the embedded page, resolved through Constants.Url.server both when loading it
     * and when isHomePageUrl matches links, so both use the same address.
     */
    private static final String HOME_URL = "https://h5.example/app/home";

    private ImageView iv_location;
    private TextView tv_location;
    private EditText et_search;
    private TextView tv_search;
    private RecyclerView recyclerview;
    private ImageButton iv_data;
    private TextView tv_inland;
    private TextView tv_now_confirm;
    private TextView tv_new_asymptomatic;
    private TextView tv_new_home;
    private TextView tv_total_confirm;
    private TextView tv_total_cure;
    private TextView tv_total_die;
    private TextView tv_view_stroke_trace;
    RecyclerView recyclerview_area;
    private View line;
    private TextView tv_time;
    private TextView tv_data;
    /**
     * Zero-based page sent with each request. Page 0 means replace the list and header, and any
     * other value means append.
     */
    int pageIndex = 0;
    /**
     * City sent with every request. The default is used until a location fix arrives, and is set
     * again when a location error is not skipped.
     */
    String cityName = "杭州市";
    /**
     * Read only in the location error callback: when true, that error is skipped once and the flag
     * cleared; when false, the default city is requested.
     */
    boolean isFirst;
    /**
     * Holds only the most recently created popup, which closePopupWindow dismisses.
     */
    PopupWindow popupWindow;
    HomeMultipleHeaderAdapter adapter;
    IAppLocalConfig localConfig;
    HomePresenter mPresenter;

    @Override
    public int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View rootView) {
        iv_location = rootView.findViewById(R.id.iv_location);
        tv_location = rootView.findViewById(R.id.tv_location);
        et_search = rootView.findViewById(R.id.et_search);
        tv_search = rootView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        recyclerview = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Starts with no rows; rows arrive in showHomeListData.
        adapter = new HomeMultipleHeaderAdapter(R.layout.item_home_children_information, null);
        adapter.bindToRecyclerView(recyclerview);
        adapter.disableLoadMoreIfNotFullPage();
        // Each load-more moves pageIndex forward before requesting, e.g. 0 to 1, so the request
        // asks for the next page.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            LogUtils.e("上拉加载--第" + pageIndex + "页");
            getHomeData();
        }, recyclerview);
        // Runs after the adapter is created and bound, because the header view is added to that
        // adapter.
        initRvHeaderView();
    }


    /**
     * Inflates the list header, finds its views and loads the embedded page with the stored
     * identity values. It also routes the page's links and wires the two data popup triggers.
     */
    private void initRvHeaderView() {
        //头布局
        View head_view_start = getLayoutInflater().
                inflate(R.layout.item_home_multi_header, (ViewGroup) recyclerview.getParent(), false);
        adapter.addHeaderView(head_view_start);

        WebView webview = head_view_start.findViewById(R.id.webview);
        line = head_view_start.findViewById(R.id.line);
        tv_inland = head_view_start.findViewById(R.id.tv_inland);
        tv_time = head_view_start.findViewById(R.id.tv_time);
        iv_data = head_view_start.findViewById(R.id.iv_data);
        tv_data = head_view_start.findViewById(R.id.tv_data);

        tv_new_home = head_view_start.findViewById(R.id.tv_new_home);
        tv_new_asymptomatic = head_view_start.findViewById(R.id.tv_new_asymptomatic);
        tv_now_confirm = head_view_start.findViewById(R.id.tv_now_confirm);
        tv_total_confirm = head_view_start.findViewById(R.id.tv_total_confirm);
        tv_total_cure = head_view_start.findViewById(R.id.tv_total_cure);
        tv_total_die = head_view_start.findViewById(R.id.tv_total_die);
        tv_view_stroke_trace = head_view_start.findViewById(R.id.tv_view_stroke_trace);
        recyclerview_area = head_view_start.findViewById(R.id.recyclerview_area);

        // Each stored value defaults to an empty string when nothing is saved.
        localConfig = AppLocalConfigHandler.create(mContext.getApplicationContext(), IAppLocalConfig.class);
        String idCardNum = localConfig.getIDCardNum("");
        String realName = localConfig.getRealName("");
        String phone = localConfig.getPhone("");

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // The three stored values are added as idcard, name and phone query parameters of the
        // resolved home address.
        webview.loadUrl(Constants.Url.server(HOME_URL) + "?idcard=" + idCardNum
                + "&name=" + realName + "&phone=" + phone);
        // Links passing isHomePageUrl load inside this WebView. Any other link opens a separate
        // activity and returns true, so the header page itself stays where it is.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("WebView--url" + url);
                if (isHomePageUrl(url)) {
                    view.loadUrl(url);//在WebView中打开链接
                    return true;//返回true
                }
                // Two URL markers each choose a fixed page title; any other URL opens with an
                // empty title.
                if (url.contains("hsjc")) {
                    WebViewCommonActivity.startActivity(mContext, "核酸检测记录", url);
                } else if (url.contains("ymjz")) {
                    WebViewCommonActivity.startActivity(mContext, "疫苗接种记录", url);
                } else {
                    WebViewCommonActivity.startActivity(mContext, "", url);
                }
                return true;
            }
        });
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back on key-down steps back through the WebView history. With no history it
                // returns false, so the key is handled as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webview.canGoBack()) {
                        // 返回上一页面
                        webview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // The icon and the text both open the same data popup.
        iv_data.setOnClickListener(new View.OnClickListener() {
            @NoDoubleClick
            @Override
            public void onClick(View v) {
                showDataPop();
            }
        });
        tv_data.setOnClickListener(new View.OnClickListener() {
            @NoDoubleClick
            @Override
            public void onClick(View v) {
                showDataPop();
            }
        });

    }

    /**
     * True only when scheme and host match the resolved home address, ignoring case, and the URL
     * text contains "home" anywhere. A null URL gives false. E.g. a link on the home host with
     * path "/app/home/list" stays inline, while the same host with path "/detail" opens a new
     * activity.
     */
    private static boolean isHomePageUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri home = Uri.parse(Constants.Url.server(HOME_URL));
        return home.getScheme().equalsIgnoreCase(uri.getScheme())
                && home.getHost().equalsIgnoreCase(uri.getHost())
                && url.contains("home");
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initData() {
        // The presenter has to exist before getHomeData runs. Here the first request only comes
        // from the location callbacks that the next line starts.
        mPresenter = new HomePresenter(this);
        checkSelfPermission();
    }

    /**
     * Asks for background, coarse and fine location in one request. A full or partial grant both
     * start location. Permanent denial opens the app's permission settings; other denials only
     * show a toast.
     */
    public void checkSelfPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_BACKGROUND_LOCATION)//后台定位权限
                .permission(Permission.ACCESS_COARSE_LOCATION)//大致定位权限
                .permission(Permission.ACCESS_FINE_LOCATION)//定位相关权限
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initBaiduLocation();
                        } else {
                            LogUtils.e(mTag + "获取部分权限成功，但部分权限未正常授予");
                            initBaiduLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showLongToast("手动授予权限");
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        } else {
                            ToastUtils.showLongToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * The location result decides the city of the first request: a fix uses its city, and an error
     * either is skipped once or falls back to the default city.
     */
    private void initBaiduLocation() {
        BaiduLocation.getInstance(mContext, new LocationListener() {

            @Override
            public void success(double latitude, double longitude, AddressBean addressBean) {
                LogUtils.e("Location--success");
                LogUtils.e(addressBean.getAddrStr());
                // The city from the fix replaces cityName and is shown in the top bar. The request
                // then uses whatever pageIndex currently holds.
                cityName = addressBean.getCity();
                LogUtils.e("cityName:" + cityName);
                UIUtils.setText(tv_location, cityName);
                getHomeData();
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                LogUtils.e("Location--error");
                if (isFirst) {
                    isFirst = false;
                } else {
                    LogUtils.e("非首次定位失败开始请求");
                    cityName = "杭州市";
                    getHomeData();
                }

            }
        });
    }

    /**
     * Builds a request of 10 items from the current cityName and pageIndex, so callers set those
     * fields before calling.
     */
    @NetworkCheck
    private void getHomeData() {
        HomeRequestBean homeRequestBean = new HomeRequestBean();
        homeRequestBean.setCityName(cityName);
        homeRequestBean.setCurrentPage(pageIndex);
        homeRequestBean.setPageSize(10);
        mPresenter.requestHomeList(homeRequestBean);
    }


    @Override
    public void showHomeListData(HomeResultBean resultData) {
        if (resultData == null) {
            LogUtils.e("resultData==null");
            return;
        }
        // A null list is handled like an empty one in both branches below.
        List<HomeResultBean.PageBean.ListBean> data = resultData.getPage().getList();
        LogUtils.e("首页资讯list:" + (data == null ? 0 : data.size()));
        // First page: no rows clears the list and shows the empty layout. Rows replace the list,
        // refresh the header figures and rebuild the area list with a new adapter each time.
        if (pageIndex == 0) {
            if (data == null || data.size() == 0) {
                LogUtils.e("首页数据空");
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.page_empty, (ViewGroup) recyclerview.getParent());
            } else if (data.size() != 0) {
                LogUtils.e("首页有数据");
                adapter.setNewData(data);
                HomeResultBean.XgInfoBean xgInfo = resultData.getXgInfo();
                // Without figures, the header text and area list keep their previous content.
                if (xgInfo == null) {
                    LogUtils.e("resultData.getXgInfo()==null");
                } else {

                    UIUtils.setText(tv_new_home, xgInfo.getXzbt());
                    UIUtils.setText(tv_new_asymptomatic, xgInfo.getXzwzz());
                    UIUtils.setText(tv_now_confirm, xgInfo.getXyqz());
                    UIUtils.setText(tv_total_confirm, xgInfo.getLjqz());
                    UIUtils.setText(tv_total_cure, xgInfo.getLjzy());
                    UIUtils.setText(tv_total_die, xgInfo.getLjsw());

                    LinearLayoutManager areaLinearLayoutManager = new LinearLayoutManager(mContext);
                    areaLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerview_area.setLayoutManager(areaLinearLayoutManager);
                    HomeMultipleAreaAdapter homeMultipleAreaAdapter = new HomeMultipleAreaAdapter(R.layout.item_home_children_epidemic_data, xgInfo.getAreaList());
                    homeMultipleAreaAdapter.bindToRecyclerView(recyclerview_area);
                }
            }
        }

        // Later pages append. An empty page shows a toast, then ends load-more when the network is
        // available, or marks it failed so the footer offers a retry.
        if (pageIndex != 0) {
            if (data == null || data.size() == 0) {
                LogUtils.e("没有更多数据");
                ToastUtils.showLongToast(mContext, getString(R.string.empty_more_data));
                if (NetworkUtils.isNetworkAvaiable(mContext)) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreFail();
                }
            } else if (data.size() != 0) {
                LogUtils.e("有更多数据");
                adapter.addData(data);
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {
        // A failed later page gives its index back and shows the footer's retry.
        if (adapter.isLoading()) {
            // E.g. a failed request for page 3 sets pageIndex back to 2, so the retry's increment
            // asks for page 3 again. Errors outside a load-more leave pageIndex unchanged.
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    //展示数据申报弹窗
    public void showDataPop() {
        // Each call builds a new full-screen, focusable popup that resizes with the soft keyboard,
        // and stores it in popupWindow.
        View viewPop = getLayoutInflater().inflate(R.layout.popupwindow_data_declaration, null);
        ImageButton ivClose = viewPop.findViewById(R.id.iv_close);
        popupWindow = new PopupWindow(viewPop, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View rootview = LayoutInflater.from(mContext).inflate(R.layout.fragment_home, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @NoDoubleClick
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
    }

    /**
     * The null check covers calls made before any popup was shown, such as from onDestroyView.
     */
    final void closePopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open popup together with the view.
        closePopupWindow();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again resets to page 0 and reloads with the last cityName, replacing
        // the list and header figures.
        if (!hidden) {
            pageIndex = 0;
            getHomeData();
        }
    }

    @NoDoubleClick
    @Override
    public void onClick(View view) {
        // Only the search text is handled here; it opens the search screen. Other ids do nothing.
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(SearchActivity.class);
                break;

            default:
                break;

        }
    }
}
