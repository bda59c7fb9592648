/*
 * Lists testing sampling sites near the device, ten at a time, and lets the user narrow them by
 * city, district, organization level, service status and a search text sent as the organization
 * name. initData creates the presenter and asks for location permission. A location fix, or any
 * location error after the first, calls getSamplingSiteList, which packs the shared filter fields
 * and pageIndex into one request bean. Each filter change sets pageIndex back to 0 and requests
 * again, while scrolling to the end of the list advances pageIndex. The contract's view callbacks
 * at the bottom replace the rows on page 0, append them on later pages, or step the page back on
 * error. The three filter tabs share one PopupWindow, built 500 ms after initView, and each tab
 * swaps its own adapter into it.
 */
package com.beldeno.jjb.ui.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.NetworkUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;
import com.beldeno.jjb.bean.nucleic.request.SamplingSiteListRequestBean;
import com.beldeno.jjb.helper.location.BaiduLocation;
import com.beldeno.jjb.helper.location.LocationListener;
import com.beldeno.jjb.helper.location.bean.AddressBean;
import com.beldeno.jjb.mvp.contract.SamplingSiteContract;
import com.beldeno.jjb.mvp.presenter.SamplingSitePresenter;
import com.beldeno.jjb.ui.activity.nucleicacid.adapter.FmmAdapter;
import com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter;
import com.beldeno.jjb.ui.fragment.base.BaseUIFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：核酸采样点
 */
public class NucleicFragment extends BaseUIFragment implements View.OnClickListener ,SamplingSiteContract.View{

    /**
     * Views for the title bar, the three filter tabs and the four service-status columns, all
     * bound in initView. Each status column has a top label and a bottom strip, and selectTimeItem
     * repaints the two together.
     */
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private EditText et_search;
    private RecyclerView rv;
    private TextView tv_city;
    private ImageView iv_city;
    private LinearLayout item_city;
    private TextView tv_address;
    private ImageView iv_address;
    private LinearLayout item_address;
    private TextView tv_organization;
    private ImageView iv_organization;
    private LinearLayout item_organization;
    private TextView tv_busy;
    private LinearLayout item_busy;
    private TextView tv_busy_bottom;
    private TextView tv_crowd;
    private LinearLayout item_crowd;
    private TextView tv_crowd_bottom;
    private TextView tv_rest;
    private LinearLayout item_rest;
    private TextView tv_rest_bottom;
    private TextView tv_unblocked;
    private LinearLayout item_unblocked;
    private TextView tv_unblocked_bottom;
    private Toolbar tb_center;
    private AppBarLayout appbar;
    LinearLayout ll_list_default;
    TextView ll_list_default_txt;
    ImageView ll_list_default_icon;
    private LinearLayout ll_list_brand;
    TextView list_brand_txt;
    ImageView ll_list_brand_icon;
    private LinearLayout list_list_type;
    TextView list_list_type_txt;
    ImageView list_list_type_icon;

    /**
     * Zero-based page being requested. showSamplingSiteListData treats 0 as a full replacement of
     * the rows and any other value as an append.
     */
    int pageIndex = 0;
    /**
     * Set to true when a request is handed to the presenter and back to false when list data
     * arrives in showSamplingSiteListData.
     */
    boolean isRequest = false;
    /**
     * Lets the first location error pass without sending a request. That first error sets it to
     * false, so every later error does send a request.
     */
    boolean isFirst = true;
    /**
     * Null while no status column is selected, otherwise the index 0 to 3 passed to
     * selectTimeItem. It goes into the request as it is.
     */
    Integer serviceStatusId = null;
    /**
     * Null when "全部" is picked in the organization popup. Otherwise it holds the picked item's
     * position minus one.
     */
    Integer levelId = null;
    /**
     * An empty string means every area. It is set from the district popup, and "全部" maps back to
     * "". Picking a city clears it.
     */
    String areaName = "";
    /**
     * City sent with every request. It starts as "杭州市", and picking "全部" in the city popup sets it
     * to "".
     */
    String cityName = "杭州市";
    /**
     * Default coordinates, sent until a successful location fix overwrites both of them in
     * initBaiduLocation.
     */
    double gisLat = 30.179030228087335;
    double gisLng = 120.15466246107101;

    /**
     * Rows loaded so far. It is cleared and refilled from a non-empty first page, and extended by
     * every non-empty later page.
     */
    List<SamplingSiteListResultBean.ListBean> showList = new ArrayList<>();
    SamplingSiteAdapter adapter;

    private ImageView iv_search;
    /**
     * List inside the popup, created in initDropDown. Each tab click installs its own adapter on
     * it before showing the popup.
     */
    RecyclerView recyclerView;
    private RecyclerView recyclerViewPop;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapters for the city, district and organization popups. Each is built in initDropDown on
     * the matching list below, so those list instances must stay the same for the adapters to see
     * changes.
     */
    FmmAdapter<String> addressPopAdapter;
    FmmAdapter<String> cityPopAdapter;
    FmmAdapter<String> organPopAdapter;

    /**
     * Backing lists of the three popup adapters. When a city is picked, addressListPop is refilled
     * in place from one of the per-city lists.
     */
    private List<String> cityListPop;
    private List<String> addressListPop;
    private List<String> organListPop;
    /**
     * District choices for each city. Each list starts with "全部" and is copied into addressListPop
     * when its city is picked by name.
     */
    List<String> hangzhouAddressList;//杭州
    List<String> ninboAddressList;//宁波
    List<String> wenzhouAddressList;//温州
    List<String> jiaxingAddressList;//嘉兴
    List<String> huzhouAddressList;//湖州
    List<String> shaoxingAddressList;//绍兴
    List<String> jinhuaAddressList;//金华
    List<String> quzhouAddressList;//衢州
    List<String> zhoushanAddressList;//舟山
    List<String> taizhouAddressList;//台州
    List<String> lishuiAddressList;//丽水

    /**
     * One popup shared by all three filter tabs. It stays null until the delayed initDropDown
     * runs, and the tab handlers return early while it is null.
     */
    PopupWindow popupWindow;

    /**
     * Created in initData. Every call to getSamplingSiteList hands its request bean to it.
     */
    SamplingSitePresenter mPresenter;


    /**
     * Layout inflated for this fragment. Every id looked up in initView must exist in it.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_nucleic_acid_sampling_site;
    }

    /**
     * Binds the views, wires the search action, the paged list with its load-more footer, the
     * filter tabs and the status columns, and then schedules the popup setup.
     */
    @Override
    public void initView(View rootView) {
        //**************************************** 标题栏 **********************************************
        iv_title_left = (ImageButton) rootView.findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) rootView.findViewById(R.id.tv_title_center);
        tb_center = rootView.findViewById(R.id.tb_center);
        iv_search = (ImageView) rootView.findViewById(R.id.iv_search);
        et_search = (EditText) rootView.findViewById(R.id.et_search);
        rv = (RecyclerView) rootView.findViewById(R.id.rv);

        //**************************************** 标题栏 **********************************************

        iv_title_left.setVisibility(View.GONE);
        iv_title_left.setOnClickListener(this);
        tv_title_center.setText("核酸采样点查询");

        // The keyboard's search action restarts the query. selectTimeItem(-1) clears any status
        // filter and sets pageIndex to 0, and the list is then requested with the typed text. Any
        // other editor action returns false, so it is not consumed here.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    UIUtils.hideSoftKeyboard(mActivity);
                    //查询数据
                    selectTimeItem(-1);
                    getSamplingSiteList();
                    return true;
                } else {
                    return false;
                }
            }
        });


        appbar= (AppBarLayout) rootView.findViewById(R.id.appbar);
        appbar.setOnClickListener(this);

        //设置RecyclerView管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(mLinearLayoutManager);
        //创建适配器，并且设置
        adapter = new SamplingSiteAdapter(R.layout.item_nucleic_acid_sampling_site, showList);
        //绑定recyclerview
        adapter.bindToRecyclerView(rv);

        //禁止过早触发上拉加载
        adapter.disableLoadMoreIfNotFullPage();

        //静默加载(上拉加载)
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is advanced before the request goes out. If that page fails,
                // showError steps it back. If it succeeds, showSamplingSiteListData appends the
                // rows because pageIndex is no longer 0.
                pageIndex++;
                LogUtils.e("上拉加载--第" + pageIndex + "页");
                getSamplingSiteList();
            }
        }, rv);

        //自定义加载圈动画、自定义加载失败、自定义没有更多的样式
        adapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.item_brva_loading_view;
            }


            @Override
            protected int getLoadingViewId() {
                return R.id.loading_tv;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.loading_err;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.loading_end;
            }
        });

        //***************************************** 增加筛选项 *********************************************
        ll_list_default = (LinearLayout) rootView.findViewById(R.id.ll_list_default);
        ll_list_default_txt = (TextView) rootView.findViewById(R.id.ll_list_default_txt);
        ll_list_default_icon = (ImageView) rootView.findViewById(R.id.ll_list_default_icon);
        ll_list_brand = (LinearLayout) rootView.findViewById(R.id.ll_list_brand);
        list_brand_txt = (TextView) rootView.findViewById(R.id.list_brand_txt);
        ll_list_brand_icon = (ImageView) rootView.findViewById(R.id.ll_list_brand_icon);
        list_list_type = (LinearLayout) rootView.findViewById(R.id.list_list_type);
        list_list_type_txt = (TextView) rootView.findViewById(R.id.list_list_type_txt);
        list_list_type_icon = (ImageView) rootView.findViewById(R.id.list_list_type_icon);

        // The three tab handlers follow the same steps. Each highlights its own label and arrow,
        // resets the other two tabs, puts its adapter into the shared popup list and opens the
        // popup.
        ll_list_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    return;
                }
                ll_list_default_txt.setTextColor(Color.parseColor("#2151E7"));
                ll_list_default_icon.setImageResource(R.mipmap.ic_triangle_arrow_up);
                list_brand_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_brand_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
                list_list_type_txt.setTextColor(Color.parseColor("#323233"));
                list_list_type_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);

                // The popup list receives a fresh layout manager each time it is opened, just
                // before the adapter for this tab is set.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(cityPopAdapter);
                popupWindow.showAsDropDown(ll_list_default);

                String text = UIUtils.getText(ll_list_default_txt);
                LogUtils.e("text:" + text);
            }
        });
        ll_list_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    return;
                }
                list_brand_txt.setTextColor(Color.parseColor("#2151E7"));
                ll_list_brand_icon.setImageResource(R.mipmap.ic_triangle_arrow_up);
                ll_list_default_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_default_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
                list_list_type_txt.setTextColor(Color.parseColor("#323233"));
                list_list_type_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);

                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(addressPopAdapter);
                // The popup is anchored at ll_list_default, not at this tab, so all three tabs
                // open it at the same position.
                popupWindow.showAsDropDown(ll_list_default);

            }
        });
        list_list_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow == null) {
                    return;
                }
                list_list_type_txt.setTextColor(Color.parseColor("#2151E7"));
                list_list_type_icon.setImageResource(R.mipmap.ic_triangle_arrow_up);
                list_brand_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_brand_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
                ll_list_default_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_default_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);

                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(organPopAdapter);
                // Same anchor as the other two tabs, so the popup drops from the row of tabs
                // whichever one was tapped.
                popupWindow.showAsDropDown(ll_list_default);

            }
        });
        //***************************************** 增加筛选项 *********************************************

        tv_city = (TextView) rootView.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        iv_city = (ImageView) rootView.findViewById(R.id.iv_city);
        iv_city.setOnClickListener(this);
        item_city = (LinearLayout) rootView.findViewById(R.id.item_city);
        item_city.setOnClickListener(this);

        tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        iv_address = (ImageView) rootView.findViewById(R.id.iv_address);
        iv_address.setOnClickListener(this);
        item_address = (LinearLayout) rootView.findViewById(R.id.item_address);
        item_address.setOnClickListener(this);

        tv_organization = (TextView) rootView.findViewById(R.id.tv_organization);
        tv_organization.setOnClickListener(this);
        iv_organization = (ImageView) rootView.findViewById(R.id.iv_organization);
        iv_organization.setOnClickListener(this);
        item_organization = (LinearLayout) rootView.findViewById(R.id.item_organization);
        item_organization.setOnClickListener(this);

        // Each status column is clickable as a whole. onClick turns the column into its index and
        // passes it to selectTimeItem.
        tv_unblocked = (TextView) rootView.findViewById(R.id.tv_unblocked);
        item_unblocked = (LinearLayout) rootView.findViewById(R.id.item_unblocked);
        item_unblocked.setOnClickListener(this);
        tv_busy = (TextView) rootView.findViewById(R.id.tv_busy);
        item_busy = (LinearLayout) rootView.findViewById(R.id.item_busy);
        item_busy.setOnClickListener(this);
        tv_crowd = (TextView) rootView.findViewById(R.id.tv_crowd);
        item_crowd = (LinearLayout) rootView.findViewById(R.id.item_crowd);
        item_crowd.setOnClickListener(this);
        tv_rest = (TextView) rootView.findViewById(R.id.tv_rest);
        item_rest = (LinearLayout) rootView.findViewById(R.id.item_rest);
        item_rest.setOnClickListener(this);

        // The bottom strips have no listener of their own. selectTimeItem repaints each one
        // together with the label above it.
        tv_unblocked_bottom = (TextView) rootView.findViewById(R.id.tv_unblocked_bottom);
        tv_busy_bottom = (TextView) rootView.findViewById(R.id.tv_busy_bottom);
        tv_crowd_bottom = (TextView) rootView.findViewById(R.id.tv_crowd_bottom);
        tv_rest_bottom = (TextView) rootView.findViewById(R.id.tv_rest_bottom);

        // popupWindow, recyclerView and the three popup adapters are created only inside
        // initDropDown. The filter tab click handlers use them, so until this delayed call has run
        // a tap on a tab does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initDropDown();
            }
        }, 500);//延迟500毫秒再初始化下拉弹窗
    }

    /**
     * The presenter must exist before permission is requested. The location callbacks started from
     * there call getSamplingSiteList, which hands its request to mPresenter.
     */
    @Override
    public void initData() {
        LogUtils.e("nucleic---initData");
        mPresenter = new SamplingSitePresenter(this);
        //检查权限
        checkSelfPermission();
    }

    @Override
    public void initListener(View rootView) {

    }

    /**
     * Each time the fragment is shown again, the status filter is cleared and the list restarts at
     * page 0. The city, district, organization and search text filters are kept.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pageIndex=0;
            selectTimeItem(-1);
            getSamplingSiteList();
        }
    }



    /**
     * 检查权限
     */
    public void checkSelfPermission() {
        // Location starts after a full grant and after a partial grant alike. A denial sends no
        // list request from this path. A permanent denial also opens the app's permission
        // settings.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_BACKGROUND_LOCATION")//后台定位权限
                .permission("android.permission.ACCESS_COARSE_LOCATION")//大概地理位置权限
                .permission("android.permission.ACCESS_FINE_LOCATION").request(new OnPermissionCallback() {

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
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(mActivity, permissions);
                } else {
                    ToastUtils.showLongToast("获取权限失败");
                }
            }
        });

    }

    /**
     * Each successful fix overwrites both coordinates and then requests the list with the page and
     * filters that are current at that moment. pageIndex is not reset here.
     */
    private void initBaiduLocation() {
        //******************* 百度定位 *********************
        BaiduLocation.getInstance(mContext, new LocationListener() {
            @Override
            public void success(double latitude, double longitude, AddressBean bean) {
                gisLat = latitude;
                gisLng = longitude;
                LogUtils.e("Location--success");
                LogUtils.e(bean.getAddrStr());

                getSamplingSiteList();

            }

            @Override
            public void error(int errorCode, String errorMsg) {
                LogUtils.e("Location--error");
                // The first error only clears isFirst and sends nothing. From the second error on,
                // the list is requested with the coordinates already held, which are still the
                // defaults if no fix has arrived.
                if (isFirst) {
                    isFirst = false;
                } else {
                    LogUtils.e("非首次定位失败开始请求");
                    getSamplingSiteList();
                }
            }
        });
        //******************* 百度定位 *********************
    }


    /********************* 获取核酸采样点列表 *****************************/
    @NetworkCheck
    private void getSamplingSiteList() {
        // Builds one request from the current state: coordinates, pageIndex, a fixed page size of
        // 10, city, district, status, search text as the organization name, and level. A null
        // status or level and an empty city or district are passed on unchanged.
        String searchContent = UIUtils.getEditText(et_search);
        SamplingSiteListRequestBean bean = new SamplingSiteListRequestBean();
        bean.setGisLat(gisLat);
        bean.setGisLng(gisLng);
        bean.setCurrentPage(pageIndex);
        bean.setPageSize(10);
        bean.setCityName(cityName);
        bean.setAreaName(areaName);
        bean.setServiceStatusId(serviceStatusId);
        bean.setOrgName(searchContent);
        bean.setLevelId(levelId);

        // Marked before the request goes out and cleared in showSamplingSiteListData.
        isRequest = true;
        mPresenter.requestSamplingSiteList(bean);
    }

    /**
     * initDropDownData must run first because each adapter below is built on the lists it creates.
     * addressPopAdapter is only created further down, but the city click handler reaches it only later,
     * when the user taps an item.
     */
    private void initDropDown() {
        initDropDownData();

        // The popup fills the width and has a fixed height of 1150 pixels. Because it is focusable
        // and touchable outside, a tap outside it or the back key closes it, and either one fires
        // the dismiss listener below.
        View contentView = getLayoutInflater().inflate(R.layout.popwin_supplier_list, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 1150, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.popupwindow_bg));//设置背景
        popupWindow.setOutsideTouchable(true);//点击空白隐藏popuwindow
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);
        // However the popup closes, all three tab labels and arrows are reset. A tab therefore
        // stays highlighted only while the popup is open.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                list_brand_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_brand_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
                ll_list_default_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_default_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
                list_list_type_txt.setTextColor(Color.parseColor("#323233"));
                list_list_type_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);

            }
        });
        recyclerView = (RecyclerView) contentView.findViewById(R.id.popwin_supplier_list_lv);
        // The bottom area of the popup layout closes the popup when tapped.
        contentView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //**************************** 设置条目点击事件 *******************************************************
        //数据一：城市
        cityPopAdapter = new FmmAdapter<String>(R.layout.item_listview_popwin, cityListPop);
        cityPopAdapter.setOnCallBackData(new FmmAdapter.OnCallBackData<String>() {
            @Override
            public void convertView(BaseViewHolder helper, String item) {
                ((TextView) helper.getView(R.id.listview_popwind_tv)).setText(item);
                // The item that matches the city tab's current text is drawn in the highlight
                // color, so the current choice stands out when the popup reopens.
                if (ll_list_default_txt.getText().toString().trim().equals(item)) {
                    ((TextView) helper.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#2151E7"));
                } else {
                    ((TextView) helper.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        cityPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindow.dismiss();

                // The tab label is set first, and the district list is then chosen from that
                // label's text.
                currentCity = cityListPop.get(position);
                ll_list_default_txt.setText(currentCity);
                LogUtils.e("position:" + position);
                LogUtils.e("currentDefault:" + currentCity);

                //按所选城市刷新区县列表
                String text = UIUtils.getText(ll_list_default_txt);
                // Each of the eleven city names maps to its own district list. "全部" leaves only
                // "全部" in the district popup, so a district cannot be narrowed until a city is
                // picked.
                if (text.equals("全部")) {
                    // addressListPop is cleared and refilled in place because addressPopAdapter was
                    // built on this same list instance. Assigning a new list would leave the
                    // adapter showing the old one.
                    addressListPop.clear();
                    addressListPop.add("全部");
                    addressPopAdapter.notifyDataSetChanged();
                }
                else if (text.equals("杭州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(hangzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("宁波市")) {
                    addressListPop.clear();
                    addressListPop.addAll(ninboAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("温州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(wenzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("嘉兴市")) {
                    addressListPop.clear();
                    addressListPop.addAll(jiaxingAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("湖州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(huzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("绍兴市")) {
                    addressListPop.clear();
                    addressListPop.addAll(shaoxingAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("金华市")) {
                    addressListPop.clear();
                    addressListPop.addAll(jinhuaAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("衢州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(quzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("舟山市")) {
                    addressListPop.clear();
                    addressListPop.addAll(zhoushanAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("台州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(taizhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (text.equals("丽水市")) {
                    addressListPop.clear();
                    addressListPop.addAll(lishuiAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                }

                // The popup's dismiss listener has already reset every tab, and this sets the city
                // tab back to its normal look once more after its text has changed.
                ll_list_default_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_default_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);
                // A district of the previous city is dropped, so the new city is asked with every
                // district.
                areaName = "";
                list_brand_txt.setText("区县");
                // "全部" is sent as an empty city, in the same way the district and organization
                // "全部" items clear their filters.
                cityName=text;
                if ("全部".equals(cityName)) {
                    cityName = "";
                }
                // A new city always restarts at the first page, so showSamplingSiteListData
                // replaces the rows instead of appending them.
                pageIndex=0;
                getSamplingSiteList();
            }
        });

        //数据二：区县
        addressPopAdapter = new FmmAdapter<String>(R.layout.item_listview_popwin, addressListPop);
        addressPopAdapter.setOnCallBackData(new FmmAdapter.OnCallBackData<String>() {
            @Override
            public void convertView(BaseViewHolder helper, String item) {
                ((TextView) helper.getView(R.id.listview_popwind_tv)).setText(item);
                // The highlight follows the district label, which goes back to "区县" when the city
                // changes.
                if (list_brand_txt.getText().toString().trim().equals(item)) {
                    ((TextView) helper.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#2151E7"));
                } else {
                    ((TextView) helper.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        addressPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindow.dismiss();
                // The picked district becomes the tab label, and areaName is then taken back from
                // that label's text.
                currentAddress = addressListPop.get(position);
                list_brand_txt.setText(currentAddress);
                list_brand_txt.setTextColor(Color.parseColor("#323233"));
                ll_list_brand_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);

                String text = UIUtils.getText(list_brand_txt);
                // Example: picking "西湖区" sends areaName "西湖区", while picking "全部" sends an empty
                // areaName so every district is included.
                areaName=text;
                if ("全部".equals(areaName)) {
                    areaName = "";
                }
                pageIndex=0;
                getSamplingSiteList();
            }
        });

        //数据三：机构类型
        organPopAdapter = new FmmAdapter<String>(R.layout.item_listview_popwin, organListPop);
        organPopAdapter.setOnCallBackData(new FmmAdapter.OnCallBackData<String>() {
            @Override
            public void convertView(BaseViewHolder helper, String item) {
                ((TextView) helper.getView(R.id.listview_popwind_tv)).setText(item);
                // Same highlight rule as the other popups: the item whose text matches the
                // organization tab's label is drawn in the highlight color.
                if (list_list_type_txt.getText().toString().trim().equals(item)) {
                    ((TextView) helper.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#2151E7"));
                } else {
                    ((TextView) helper.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        organPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindow.dismiss();
                currentType = organListPop.get(position);
                list_list_type_txt.setText(currentType);
                LogUtils.e("currentType:" + currentType);
                LogUtils.e("点击position:" + position);
                list_list_type_txt.setTextColor(Color.parseColor("#323233"));
                list_list_type_icon.setImageResource(R.mipmap.ic_triangle_arrow_down);

                //首项为“全部”，其后的条目依次对应机构级别
                levelId=position-1;
                if ("全部".equals(currentType)) {
                    levelId=null;
                }
                pageIndex=0;
                getSamplingSiteList();
            }
        });

    }
    /**
     * Creates all popup lists as new ArrayList instances, filled with fixed values.
     */
    private void initDropDownData() {
        //城市
        cityListPop = new ArrayList<String>();
        cityListPop.add("全部");
        cityListPop.add("杭州市");
        cityListPop.add("宁波市");
        cityListPop.add("温州市");
        cityListPop.add("嘉兴市");
        cityListPop.add("湖州市");
        cityListPop.add("绍兴市");
        cityListPop.add("金华市");
        cityListPop.add("衢州市");
        cityListPop.add("舟山市");
        cityListPop.add("台州市");
        cityListPop.add("丽水市");

        // Starts with only "全部", so before any city is picked the district popup cannot narrow the
        // results, even though cityName defaults to "杭州市".
        addressListPop = new ArrayList<String>();
        addressListPop.add("全部");

        //杭州市
        hangzhouAddressList=new ArrayList<>();
        hangzhouAddressList.add("全部");
        hangzhouAddressList.add("上城区");
        hangzhouAddressList.add("拱墅区");
        hangzhouAddressList.add("西湖区");
        hangzhouAddressList.add("滨江区");
        hangzhouAddressList.add("萧山区");
        hangzhouAddressList.add("富阳区");
        hangzhouAddressList.add("临安区");
        hangzhouAddressList.add("临平区");
        hangzhouAddressList.add("钱塘区");
        hangzhouAddressList.add("桐庐县");
        hangzhouAddressList.add("淳安县");
        hangzhouAddressList.add("建德市");
        hangzhouAddressList.add("余杭区");
        //宁波市
        ninboAddressList=new ArrayList<>();
        ninboAddressList.add("全部");
        ninboAddressList.add("海曙区");
        ninboAddressList.add("江北区");
        ninboAddressList.add("北仑区");
        ninboAddressList.add("镇海区");
        ninboAddressList.add("鄞州区");
        ninboAddressList.add("奉化区");
        ninboAddressList.add("象山县");
        ninboAddressList.add("宁海县");
        ninboAddressList.add("余姚市");
        ninboAddressList.add("慈溪市");
        //温州市
        wenzhouAddressList=new ArrayList<>();
        wenzhouAddressList.add("全部");
        wenzhouAddressList.add("鹿城区");
        wenzhouAddressList.add("龙湾区");
        wenzhouAddressList.add("瓯海区");
        wenzhouAddressList.add("洞头区");
        wenzhouAddressList.add("永嘉县");
        wenzhouAddressList.add("平阳县");
        wenzhouAddressList.add("苍南县");
        wenzhouAddressList.add("文成县");
        wenzhouAddressList.add("泰顺县");
        wenzhouAddressList.add("瑞安市");
        wenzhouAddressList.add("乐清市");
        wenzhouAddressList.add("龙港市");
        wenzhouAddressList.add("经济技术开发区");




        //嘉兴市
        jiaxingAddressList=new ArrayList<>();
        jiaxingAddressList.add("全部");
        jiaxingAddressList.add("南湖区");
        jiaxingAddressList.add("秀洲区");
        jiaxingAddressList.add("嘉善县");
        jiaxingAddressList.add("海盐县");
        jiaxingAddressList.add("海宁市");
        jiaxingAddressList.add("平湖市");
        jiaxingAddressList.add("桐乡市");
        jiaxingAddressList.add("经济技术开发区");
        jiaxingAddressList.add("港区");

        //湖州市
        huzhouAddressList=new ArrayList<>();
        huzhouAddressList.add("全部");
        huzhouAddressList.add("吴兴区");
        huzhouAddressList.add("南浔区");
        huzhouAddressList.add("德清县");
        huzhouAddressList.add("长兴县");
        huzhouAddressList.add("安吉县");
        huzhouAddressList.add("南太湖新区");

        //绍兴市
        shaoxingAddressList=new ArrayList<>();
        shaoxingAddressList.add("全部");
        shaoxingAddressList.add("越城区");
        shaoxingAddressList.add("柯桥区");
        shaoxingAddressList.add("上虞区");
        shaoxingAddressList.add("新昌县");
        shaoxingAddressList.add("诸暨市");
        shaoxingAddressList.add("嵊州市");

        //金华市
        jinhuaAddressList=new ArrayList<>();
        jinhuaAddressList.add("全部");
        jinhuaAddressList.add("婺城区");
        jinhuaAddressList.add("金东区");
        jinhuaAddressList.add("武义县");
        jinhuaAddressList.add("浦江县");
        jinhuaAddressList.add("磐安县");
        jinhuaAddressList.add("兰溪市");
        jinhuaAddressList.add("义乌市");
        jinhuaAddressList.add("东阳市");
        jinhuaAddressList.add("永康市");
        jinhuaAddressList.add("金华经济技术开发区");

        //衢州市
        quzhouAddressList=new ArrayList<>();
        quzhouAddressList.add("全部");
        quzhouAddressList.add("柯城区");
        quzhouAddressList.add("衢江区");
        quzhouAddressList.add("常山县");
        quzhouAddressList.add("开化县");
        quzhouAddressList.add("龙游县");
        quzhouAddressList.add("江山市");

        //舟山市
        zhoushanAddressList=new ArrayList<>();
        zhoushanAddressList.add("全部");
        zhoushanAddressList.add("定海区");
        zhoushanAddressList.add("普陀区");
        zhoushanAddressList.add("岱山县");
        zhoushanAddressList.add("嵊泗县");

        //台州市
        taizhouAddressList=new ArrayList<>();
        taizhouAddressList.add("全部");
        taizhouAddressList.add("椒江区");
        taizhouAddressList.add("黄岩区");
        taizhouAddressList.add("路桥区");
        taizhouAddressList.add("三门县");
        taizhouAddressList.add("天台县");
        taizhouAddressList.add("仙居县");
        taizhouAddressList.add("温岭市");
        taizhouAddressList.add("玉环市");
        taizhouAddressList.add("台州湾新区");

        //丽水市
        lishuiAddressList=new ArrayList<>();
        lishuiAddressList.add("全部");
        lishuiAddressList.add("莲都区");
        lishuiAddressList.add("青田县");
        lishuiAddressList.add("缙云县");
        lishuiAddressList.add("遂昌县");
        lishuiAddressList.add("松阳县");
        lishuiAddressList.add("云和县");
        lishuiAddressList.add("庆元县");
        lishuiAddressList.add("景宁县");
        lishuiAddressList.add("龙泉市");



        //机构类型
        organListPop = new ArrayList<String>();
        organListPop.add("全部");
        organListPop.add("二级以上医院");
        organListPop.add("基层医疗机构");
        organListPop.add("第三方检测机构");
        organListPop.add("社区");
        organListPop.add("重点公共场所");
        organListPop.add("政府机关");
        organListPop.add("企事业单位");
        organListPop.add("行业");
        organListPop.add("其他");

    }
    //***************************** 设置条目点击事件 ******************************************************
    //当前城市
    private String currentCity;
    //当前区县
    private String currentAddress;
    //当前机构类型
    private String currentType;


    /********************* 核酸采样点服务状态筛选 ***************************/

    @Override
    public void onClick(View v) {
        // Only the four status columns have cases here. Each one passes its fixed index, 0 to 3,
        // to selectTimeItem.
        switch (v.getId()) {
            case R.id.item_unblocked:
                selectTimeItem(0);
                break;
            case R.id.item_busy:
                selectTimeItem(1);
                break;
            case R.id.item_crowd:
                selectTimeItem(2);
                break;
            case R.id.item_rest:
                selectTimeItem(3);
                break;
        }
    }

    /**
     * 核酸采样点 服务状态筛选 -1：取消筛选，0：畅通，1：繁忙，2：拥挤，3：休息
     *
     * @param position 条目选择点
     */
    private void selectTimeItem(int position) {
        // -1 always repaints all four columns as unselected, clears the status filter and requests
        // page 0, even when no status was set before.
        switch (position) {
            case -1:
                //取消筛选 -1
                tv_unblocked.setTextColor(getResources().getColor(R.color.text_unblocked));
                tv_unblocked.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_top));
                tv_busy.setTextColor(getResources().getColor(R.color.text_busy));
                tv_busy.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_top));
                tv_crowd.setTextColor(getResources().getColor(R.color.text_crowd));
                tv_crowd.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_top));
                tv_rest.setTextColor(getResources().getColor(R.color.text_rest));
                tv_rest.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_top));
                tv_unblocked_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_bottom));
                tv_busy_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_bottom));
                tv_crowd_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_bottom));
                tv_rest_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_bottom));
                serviceStatusId = null;
                pageIndex=0;
                getSamplingSiteList();
                break;
            case 0:
                //畅通 0
                if (serviceStatusId != null && (serviceStatusId == 0)) {
                    return;
                }
                // Each case paints its own column white on its selected shapes and repaints the
                // other three in their normal colors, so exactly one column looks selected.
                tv_unblocked.setTextColor(getResources().getColor(R.color.white));
                tv_unblocked.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_top_selected));
                tv_unblocked_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_bottom_selected));
                tv_busy.setTextColor(getResources().getColor(R.color.text_busy));
                tv_busy.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_top));
                tv_busy_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_bottom));
                tv_crowd.setTextColor(getResources().getColor(R.color.text_crowd));
                tv_crowd.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_top));
                tv_crowd_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_bottom));
                tv_rest.setTextColor(getResources().getColor(R.color.text_rest));
                tv_rest.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_top));
                tv_rest_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_bottom));

                // The new status is stored before the request is built, and the list restarts at
                // page 0.
                serviceStatusId = 0;
                pageIndex=0;
                getSamplingSiteList();
                break;

            case 1:
                //繁忙 1
                if (serviceStatusId != null && (serviceStatusId == 1)) {
                    return;
                }
                tv_busy.setTextColor(getResources().getColor(R.color.white));
                tv_busy.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_top_selected));
                tv_busy_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_bottom_selected));
                tv_unblocked.setTextColor(getResources().getColor(R.color.text_unblocked));
                tv_unblocked.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_top));
                tv_unblocked_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_bottom));
                tv_crowd.setTextColor(getResources().getColor(R.color.text_crowd));
                tv_crowd.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_top));
                tv_crowd_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_bottom));
                tv_rest.setTextColor(getResources().getColor(R.color.text_rest));
                tv_rest.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_top));
                tv_rest_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_bottom));

                // Same order as the other cases: store the status, reset to the first page, then
                // request.
                serviceStatusId = 1;
                pageIndex=0;
                getSamplingSiteList();
                break;

            case 2:
                //拥挤 2
                if (serviceStatusId != null && (serviceStatusId == 2)) {
                    return;
                }
                tv_crowd.setTextColor(getResources().getColor(R.color.white));
                tv_crowd.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_top_selected));
                tv_crowd_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_bottom_selected));
                tv_unblocked.setTextColor(getResources().getColor(R.color.text_unblocked));
                tv_unblocked.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_top));
                tv_unblocked_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_bottom));
                tv_busy.setTextColor(getResources().getColor(R.color.text_busy));
                tv_busy.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_top));
                tv_busy_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_bottom));
                tv_rest.setTextColor(getResources().getColor(R.color.text_rest));
                tv_rest.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_top));
                tv_rest_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_bottom));

                // As in the other cases, getSamplingSiteList reads serviceStatusId and pageIndex
                // at call time, so both must be set before it runs.
                serviceStatusId = 2;
                pageIndex=0;
                getSamplingSiteList();
                break;
            case 3:
                //休息 3
                if (serviceStatusId != null && (serviceStatusId == 3)) {
                    return;
                }
                tv_rest.setTextColor(getResources().getColor(R.color.white));
                tv_rest.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_top_selected));
                tv_rest_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_rest_bottom_selected));
                tv_unblocked.setTextColor(getResources().getColor(R.color.text_unblocked));
                tv_unblocked.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_top));
                tv_unblocked_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_unblocked_bottom));
                tv_busy.setTextColor(getResources().getColor(R.color.text_busy));
                tv_busy.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_top));
                tv_busy_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_busy_bottom));
                tv_crowd.setTextColor(getResources().getColor(R.color.text_crowd));
                tv_crowd.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_top));
                tv_crowd_bottom.setBackground(getResources().getDrawable(R.drawable.shape_nucleic_time_crowd_bottom));

                // Last status column. Its flow matches cases 0 to 2, only with index 3.
                serviceStatusId = 3;
                pageIndex=0;
                getSamplingSiteList();
                break;

            default:
                break;
        }
    }

    /*************************** 获取核酸采样点数据 ********************************/

    @Override
    public void showSamplingSiteListData(SamplingSiteListResultBean resultData) {
        LogUtils.e("showSamplingSiteListData---resultData:"+resultData.toString());
        List<SamplingSiteListResultBean.ListBean> list = resultData.getList();
        // A null list is logged as size 0 and handled below the same way as an empty one.
        LogUtils.e("showSamplingSiteListData---resultData--size:"+(list == null ? 0 : list.size()));

        //设置request状态
        isRequest=false;
        //第一页
        if (pageIndex == 0) {
            if (list != null && list.size() != 0) {
                LogUtils.e("首页有数据");
                showList.clear();
                showList.addAll(list);
                // The adapter receives the page list itself, while showList keeps its own copy of
                // the same rows.
                adapter.setNewData(list);
            } else {
                LogUtils.e("首页数据空");
                // An empty or null first page clears the rows and shows page_empty inside rv's
                // parent in place of the list.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.page_empty, (ViewGroup) (rv.getParent()));
            }
        }
        //后续页
        if (pageIndex != 0) {
            if (list != null && list.size() != 0) {
                LogUtils.e("有更多数据");
                showList.addAll(list);
                // New rows are appended, and loadMoreComplete lets the footer ask for the next
                // page when the end is reached again.
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                LogUtils.e("没有更多数据");
                ToastUtils.showLongToast(mContext, getString(R.string.empty_more_data));
                // An empty later page ends paging while the network is up. Without a network it
                // shows the failed footer, which BaseQuickAdapter lets the user tap to load again.
                if (NetworkUtils.isNetworkAvaiable(mContext)) {
                    //界面没有更多数据且网络正常的情况下，停止加载更多
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreFail();
                }
            }
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    /**
     * Called with a message when a request fails. For a failed later page the page number is
     * stepped back and the footer state is changed; the message is always shown as a toast.
     */
    @Override
    public void showError(String msg) {
        if (adapter != null) {
            // A later page that failed is not counted, so a retry asks for the same page again.
            if (pageIndex > 0) {
                // Example: scrolling asked for page 3 and it failed, so pageIndex drops to 2, and
                // the next load-more raises it to 3 and asks for that page again. A failed first
                // page leaves pageIndex at 0.
                pageIndex--;
            }
            // With the network up the footer shows the end state and stops paging. Without it the
            // footer shows the failed state, from which the adapter can retry.
            if (NetworkUtils.isNetworkAvaiable(mContext)) {
                //网络正常的情况下，停止加载更多
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreFail();
            }
        }
        ToastUtils.showLongToast(mContext, msg);
    }

}
