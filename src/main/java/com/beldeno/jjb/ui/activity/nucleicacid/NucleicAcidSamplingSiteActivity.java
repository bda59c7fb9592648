/*
 * Shows a paged list of sampling sites for a search text and four filters: city, district,
 * organization level and service status. Each filter change writes one of cityName, areaName,
 * levelId or serviceStatusId, sets pageIndex to 0 and calls getSamplingSiteList, which sends every
 * current filter to SamplingSitePresenter. showSamplingSiteListData and showError, this class's
 * contract callbacks, then either replace the list or append a page. The three filter headers
 * share one PopupWindow whose RecyclerView is switched between cityPopAdapter, addressPopAdapter
 * and organPopAdapter by separate listener classes. Clicks handled by this activity pass through
 * NoDoubleClickAspect before onClickBody runs.
 */
package com.beldeno.jjb.ui.activity.nucleicacid;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.NetworkUtils;
import com.common.lib_base.utils.ui.ToastUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.nucleic.SamplingSiteListResultBean;
import com.beldeno.jjb.bean.nucleic.request.SamplingSiteListRequestBean;
import com.beldeno.jjb.mvp.contract.SamplingSiteContract;
import com.beldeno.jjb.mvp.presenter.SamplingSitePresenter;
import com.beldeno.jjb.ui.activity.nucleicacid.adapter.FmmAdapter;
import com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 核酸采样点
 */
public class NucleicAcidSamplingSiteActivity extends AppCompatActivity implements View.OnClickListener, SamplingSiteContract.View {

    /**
     * Static description of onClick from which every click's join point is made; the static block
     * below sets it when the class loads, before any instance can receive a click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoint();
    }

    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    ImageView list_list_type_icon;
    TextView list_list_type_txt;
    private EditText et_search;
    private ImageView iv_search;
    private RecyclerView rv;
    private AppBarLayout appbar;

    /**
     * Anchor of the filter popup for all three headers; it and the header text and icon fields
     * below are read directly by the header listener classes, so they stay package-private.
     */
    LinearLayout ll_list_default;
    private LinearLayout ll_list_brand, list_list_type;
    ImageView ll_list_default_icon;
    TextView ll_list_default_txt;
    ImageView ll_list_brand_icon;
    TextView list_brand_txt;

    private LinearLayout item_city;
    private TextView tv_city;
    private ImageView iv_city;
    private LinearLayout item_address;
    private TextView tv_address;
    private ImageView iv_address;
    private LinearLayout item_organization;
    private TextView tv_organization;
    private ImageView iv_organization;

    private LinearLayout item_unblocked, item_busy, item_crowd, item_rest;
    private TextView tv_unblocked, tv_busy, tv_crowd, tv_rest;
    private TextView tv_unblocked_bottom, tv_busy_bottom, tv_crowd_bottom, tv_rest_bottom;

    private LinearLayoutManager linearLayoutManager;

    //点击筛选--start
    RecyclerView recyclerView;
    private RecyclerView recyclerViewPop;
    /**
     * Single popup shared by the city, district and type headers; only the adapter of its
     * RecyclerView changes between them. It is created in initDropDown.
     */
    PopupWindow popupWindow;
    /**
     * One adapter per header; each draws in the highlight color the row whose text equals that
     * header's current trimmed text.
     */
    FmmAdapter<String> cityPopAdapter, addressPopAdapter, organPopAdapter;
    /**
     * addressListPop is refilled from one of the per-city lists when a city is picked; cityListPop
     * and organListPop are only filled in initDropDownData and never changed afterwards.
     */
    private List<String> addressListPop, cityListPop, organListPop;
    /**
     * Per-city district sources, each starting with 全部 so that position 0 means no district
     * filter. Their entries are copied into addressListPop; the lists themselves are never handed
     * to an adapter.
     */
    List<String> hangzhouAddressList, ninboAddressList, wenzhouAddressList, jiaxingAddressList;
    List<String> huzhouAddressList, shaoxingAddressList, jinhuaAddressList, quzhouAddressList;
    List<String> zhoushanAddressList, taizhouAddressList, lishuiAddressList;
    /**
     * Text of the last row picked in each popup, also written to that popup's header.
     */
    private String currentCity, currentAddress, currentType;
    //点击筛选--end
    //要请求的参数的默认赋值--start
    int pageIndex = 0;
    boolean isRequest = false;
    int current = 0;
    int total = 20;
    /**
     * null sends no status filter; otherwise holds the code 0 to 3 chosen in selectTimeItem.
     */
    Integer serviceStatusId = null;//服务状况
    /**
     * null means every level; otherwise the picked organListPop position minus one, so 二级以上医院 at
     * position 1 sends 0.
     */
    Integer levelId = null;//机构级别
    /**
     * The empty string means every district; the district popup turns 全部 into it, and picking a
     * new city resets it.
     */
    String areaName = "";//所属区县
    /**
     * City sent by the first request from initData; the city popup turns 全部 into the empty string.
     */
    String cityName = "杭州市";
    SamplingSiteAdapter adapter;
    /**
     * Rows currently listed, given to the adapter at construction; a non-empty first page clears
     * and refills it, a later page appends to it.
     */
    List<SamplingSiteListResultBean.ListBean> showList = new ArrayList<>();
    //要请求的参数的默认赋值--end

    SamplingSitePresenter mPresenter;

    /**
     * Builds the static part that each onClick turns into a join point; it must be set before the
     * first click, which the class's static block ensures.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("NucleicAcidSamplingSiteActivity.java", NucleicAcidSamplingSiteActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.nucleicacid.NucleicAcidSamplingSiteActivity", "android.view.View", "v", "", "void"), 712);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nucleic_acid_sampling_site);
        // The order matters: initView creates et_search and the adapter that initData's first
        // request and its answer use, and initData creates the popup and adapters that the header
        // listeners open.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        iv_title_left = findViewById(R.id.iv_title_left);
        tv_title_center = findViewById(R.id.tv_title_center);
        tb_center = findViewById(R.id.tb_center);
        iv_search = findViewById(R.id.iv_search);
        et_search = findViewById(R.id.et_search);
        rv = findViewById(R.id.rv);

        iv_title_left.setOnClickListener(this);
        tv_title_center.setText("核酸采样点查询");

        // Only the keyboard's search action is handled; returning false for any other action
        // leaves it to the default handling.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIUtils.hideSoftKeyboard(NucleicAcidSamplingSiteActivity.this);
                    // selectTimeItem(-1) unselects all four status items, sets serviceStatusId to
                    // null and pageIndex to 0, so a search starts from the first page without a
                    // status filter.
                    selectTimeItem(-1);
                    getSamplingSiteList();
                    return true;
                }
                return false;
            }
        });

        appbar = findViewById(R.id.appbar);
        appbar.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new SamplingSiteAdapter(R.layout.item_nucleic_acid_sampling_site, showList);
        adapter.bindToRecyclerView(rv);
        // Load more stays off while the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage();
        // Each load-more request advances pageIndex by one before asking; showError steps it back
        // if that page fails, and showSamplingSiteListData appends because pageIndex is then above
        // 0.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                LogUtils.e("上拉加载--第" + pageIndex + "页");
                getSamplingSiteList();
            }
        }, rv);

        ll_list_default = findViewById(R.id.ll_list_default);
        ll_list_default_txt = findViewById(R.id.ll_list_default_txt);
        ll_list_default_icon = findViewById(R.id.ll_list_default_icon);
        ll_list_brand = findViewById(R.id.ll_list_brand);
        list_brand_txt = findViewById(R.id.list_brand_txt);
        ll_list_brand_icon = findViewById(R.id.ll_list_brand_icon);
        list_list_type = findViewById(R.id.list_list_type);
        list_list_type_txt = findViewById(R.id.list_list_type_txt);
        list_list_type_icon = findViewById(R.id.list_list_type_icon);

        // All three listeners open the same popupWindow, which initData creates later in onCreate,
        // and read this activity's package-private header fields.
        ll_list_default.setOnClickListener(new DefaultFilterClickListener(this));
        ll_list_brand.setOnClickListener(new BrandFilterClickListener(this));
        list_list_type.setOnClickListener(new TypeFilterClickListener(this));

        item_city = findViewById(R.id.item_city);
        item_city.setOnClickListener(this);
        tv_city = findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        iv_city = findViewById(R.id.iv_city);
        iv_city.setOnClickListener(this);
        item_address = findViewById(R.id.item_address);
        item_address.setOnClickListener(this);
        tv_address = findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        iv_address = findViewById(R.id.iv_address);
        iv_address.setOnClickListener(this);
        item_organization = findViewById(R.id.item_organization);
        item_organization.setOnClickListener(this);
        tv_organization = findViewById(R.id.tv_organization);
        tv_organization.setOnClickListener(this);
        iv_organization = findViewById(R.id.iv_organization);
        iv_organization.setOnClickListener(this);

        tv_unblocked = findViewById(R.id.tv_unblocked);
        item_unblocked = findViewById(R.id.item_unblocked);
        item_unblocked.setOnClickListener(this);
        tv_busy = findViewById(R.id.tv_busy);
        item_busy = findViewById(R.id.item_busy);
        item_busy.setOnClickListener(this);
        tv_crowd = findViewById(R.id.tv_crowd);
        item_crowd = findViewById(R.id.item_crowd);
        item_crowd.setOnClickListener(this);
        tv_rest = findViewById(R.id.tv_rest);
        item_rest = findViewById(R.id.item_rest);
        item_rest.setOnClickListener(this);

        tv_unblocked_bottom = findViewById(R.id.tv_unblocked_bottom);
        tv_busy_bottom = findViewById(R.id.tv_busy_bottom);
        tv_crowd_bottom = findViewById(R.id.tv_crowd_bottom);
        tv_rest_bottom = findViewById(R.id.tv_rest_bottom);
    }

    private void initData() {
        mPresenter = new SamplingSitePresenter(this);
        // mPresenter must exist before this first request, which sends the default cityName with
        // every other filter empty.
        getSamplingSiteList();

        initDropDown();
    }

    protected void initListener() {

    }

    private void getSamplingSiteList() {
        // Every call rebuilds the whole request from the current fields, so each filter survives
        // changes to the others and the search text is read fresh each time.
        String searchContent = UIUtils.getEditText(et_search);
        SamplingSiteListRequestBean listRequestBean = new SamplingSiteListRequestBean();
        // The coordinates are constants, so every request reports the same position.
        listRequestBean.setGisLat(30.179030228087335);
        listRequestBean.setGisLng(120.15466246107101);
        // pageIndex is sent as currentPage with a fixed page size of 10; showSamplingSiteListData
        // treats pageIndex 0 as a replace and anything higher as an append.
        listRequestBean.setCurrentPage(pageIndex);
        listRequestBean.setPageSize(10);

        listRequestBean.setCityName(cityName);
        listRequestBean.setAreaName(areaName);
        listRequestBean.setServiceStatusId(serviceStatusId);
        listRequestBean.setOrgName(searchContent);
        listRequestBean.setLevelId(levelId);

        isRequest = true;
        mPresenter.requestSamplingSiteList(listRequestBean);
    }

    //初始化点击筛选时的popwindow数据--start
    private void initDropDown() {
        initDropDownData();
        View contentView = getLayoutInflater().inflate(R.layout.popwin_supplier_list, null);

        //初始化popupWinodw
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets outside touches and the back key close a PopupWindow
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        //设置popWindow的动画
        popupWindow.setAnimationStyle(R.style.PopupWindow_Nucleic_List);

        //监听窗口的关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.2 dimming each header listener applies when it opens the popup,
                // however the popup is closed.
                UIUtils.setBackgroundAlpha(NucleicAcidSamplingSiteActivity.this, 1.0f);
            }
        });

        // The one list inside the popup; each header listener sets a new layout manager and its
        // own adapter on it before showing the popup.
        recyclerView = contentView.findViewById(R.id.popwin_supplier_list_lv);
        View viewBottom = contentView.findViewById(R.id.popwin_supplier_list_bottom);
        // The area below the list closes the popup through PopupCloseClickListener, which also
        // fires the dismiss listener above.
        viewBottom.setOnClickListener(new PopupCloseClickListener(NucleicAcidSamplingSiteActivity.this));

        //进行popupWindowui界面数据初始化
        cityPopAdapter = new FmmAdapter<String>(R.layout.item_listview_popwin, cityListPop);
        cityPopAdapter.setOnCallBackData(new FmmAdapter.OnCallBackData<String>() {
            @Override
            public void convertView(BaseViewHolder baseViewHolder, final String s) {
                ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setText(s);
                // The city header text decides the highlight, so the highlighted row follows the
                // last picked city.
                if (ll_list_default_txt.getText().toString().trim().equals(s)) {
                    ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#2151E7"));
                } else {
                    ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        cityPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissing first restores the window alpha through the dismiss listener before
                // the list and the request change.
                popupWindow.dismiss();
                // position indexes cityListPop because cityPopAdapter is built on that list.
                currentCity = cityListPop.get(position);
                ll_list_default_txt.setText(currentCity);
                LogUtils.e("position:" + position);
                LogUtils.e("currentDefault:" + currentCity);
                String s = UIUtils.getText(ll_list_default_txt);
                // The header text, just set from the picked row, chooses which district list to
                // load; a text that matches no branch leaves addressListPop as it was. Example:
                // picking 宁波市 refills it with the 11 entries of ninboAddressList, 全部 first.
                if (s.equals("全部")) {
                    addressListPop.clear();
                    addressListPop.add("全部");
                    // addressListPop is the same list instance addressPopAdapter holds, so it is changed
                    // in place and the adapter must be told.
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("杭州市")) {
                    addressListPop.clear();
                    // addAll copies the entries, so a later clear on addressListPop leaves
                    // hangzhouAddressList intact; putting the source list itself in
                    // addressListPop's place would let the next city change empty it.
                    addressListPop.addAll(hangzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("宁波市")) {
                    addressListPop.clear();
                    addressListPop.addAll(ninboAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("温州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(wenzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("嘉兴市")) {
                    addressListPop.clear();
                    addressListPop.addAll(jiaxingAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("湖州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(huzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("绍兴市")) {
                    addressListPop.clear();
                    addressListPop.addAll(shaoxingAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("金华市")) {
                    addressListPop.clear();
                    addressListPop.addAll(jinhuaAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("衢州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(quzhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("舟山市")) {
                    addressListPop.clear();
                    addressListPop.addAll(zhoushanAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("台州市")) {
                    addressListPop.clear();
                    addressListPop.addAll(taizhouAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                } else if (s.equals("丽水市")) {
                    addressListPop.clear();
                    addressListPop.addAll(lishuiAddressList);
                    addressPopAdapter.notifyDataSetChanged();
                }
                // A district of the previous city is dropped, so the new city is asked with every
                // district.
                areaName = "";
                // The district header goes back to its placeholder, which equals no row, so no
                // district is highlighted when the district popup opens next.
                list_brand_txt.setText("区县");
                cityName = s;
                // 全部 becomes an empty cityName, the same no-filter value areaName uses.
                if ("全部".equals(cityName)) {
                    cityName = "";
                }
                // A new filter always restarts from the first page so that the answer replaces the
                // list instead of being appended.
                pageIndex = 0;
                getSamplingSiteList();
            }
        });

        addressPopAdapter = new FmmAdapter<String>(R.layout.item_listview_popwin, addressListPop);
        addressPopAdapter.setOnCallBackData(new FmmAdapter.OnCallBackData<String>() {
            @Override
            public void convertView(BaseViewHolder baseViewHolder, String s) {
                ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setText(s);
                // The district header text decides the highlight, so the highlighted row follows
                // the last picked district.
                if (list_brand_txt.getText().toString().trim().equals(s)) {
                    ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#2151E7"));
                } else {
                    ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        addressPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindow.dismiss();
                // position indexes addressListPop, which by now holds the district list of the
                // last picked city, or only 全部 if none was picked.
                currentAddress = addressListPop.get(position);

                list_brand_txt.setText(currentAddress);
                String s = UIUtils.getText(list_brand_txt);
                // The header text becomes the filter, so the value sent is exactly the picked
                // district, with 全部 turned into the empty string.
                areaName = s;
                if ("全部".equals(areaName)) {
                    areaName = "";
                }
                pageIndex = 0;
                getSamplingSiteList();
            }
        });
        organPopAdapter = new FmmAdapter<String>(R.layout.item_listview_popwin, organListPop);
        organPopAdapter.setOnCallBackData(new FmmAdapter.OnCallBackData<String>() {
            @Override
            public void convertView(BaseViewHolder baseViewHolder, String s) {
                ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setText(s);
                // The type header text decides the highlight, so the highlighted row follows the
                // last picked type.
                if (list_list_type_txt.getText().toString().trim().equals(s)) {
                    ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#2151E7"));
                } else {
                    ((TextView) baseViewHolder.getView(R.id.listview_popwind_tv)).setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        organPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissed first, as in the other two popups, so the alpha is restored before the
                // reload.
                popupWindow.dismiss();
                currentType = organListPop.get(position);

                list_list_type_txt.setText(currentType);
                LogUtils.e("currentType:" + currentType);
                LogUtils.e("点击position:" + position);
                // levelId comes from the row's position: 基层医疗机构 at position 2 sends 1, and 全部 at
                // position 0 gives -1 but is replaced by null just below.
                levelId = position - 1;
                if ("全部".equals(currentType)) {
                    levelId = null;
                }
                // Same restart from the first page as the other two popups.
                pageIndex = 0;
                getSamplingSiteList();

            }
        });
    }

    /**
     * Fills the popup lists; initDropDown builds the adapters on them right after, so they must
     * exist first.
     */
    private void initDropDownData() {
        cityListPop = new ArrayList<>();
        // The city click handler reads the picked text, so this order only decides the display
        // order.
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

        addressListPop = new ArrayList<>();
        // Holds only 全部 until a city is picked in the popup, whatever cityName starts as.
        addressListPop.add("全部");

        hangzhouAddressList = new ArrayList<>();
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

        ninboAddressList = new ArrayList<>();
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

        wenzhouAddressList = new ArrayList<>();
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

        jiaxingAddressList = new ArrayList<>();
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

        huzhouAddressList = new ArrayList<>();
        huzhouAddressList.add("全部");
        huzhouAddressList.add("吴兴区");
        huzhouAddressList.add("南浔区");
        huzhouAddressList.add("德清县");
        huzhouAddressList.add("长兴县");
        huzhouAddressList.add("安吉县");
        huzhouAddressList.add("南太湖新区");

        shaoxingAddressList = new ArrayList<>();
        shaoxingAddressList.add("全部");
        shaoxingAddressList.add("越城区");
        shaoxingAddressList.add("柯桥区");
        shaoxingAddressList.add("上虞区");
        shaoxingAddressList.add("新昌县");
        shaoxingAddressList.add("诸暨市");
        shaoxingAddressList.add("嵊州市");

        jinhuaAddressList = new ArrayList<>();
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

        quzhouAddressList = new ArrayList<>();
        quzhouAddressList.add("全部");
        quzhouAddressList.add("柯城区");
        quzhouAddressList.add("衢江区");
        quzhouAddressList.add("常山县");
        quzhouAddressList.add("开化县");
        quzhouAddressList.add("龙游县");
        quzhouAddressList.add("江山市");

        zhoushanAddressList = new ArrayList<>();
        zhoushanAddressList.add("全部");
        zhoushanAddressList.add("定海区");
        zhoushanAddressList.add("普陀区");
        zhoushanAddressList.add("岱山县");
        zhoushanAddressList.add("嵊泗县");

        taizhouAddressList = new ArrayList<>();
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

        lishuiAddressList = new ArrayList<>();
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

        organListPop = new ArrayList<>();
        // Position in this list minus one is the levelId sent, so 全部 must stay first and the order
        // fixes every id; for example 其他 at position 9 sends 8.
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

    //初始化点击筛选时的popwindow数据--end

    // Click handling runs through NoDoubleClickAspect, which then invokes onClickBody
    @Override
    public void onClick(View v) {
        try {
            // The state order this, view, join point must match the casts in
            // SamplingSiteClickClosure.run; onClickBody runs only when the aspect runs that
            // closure through the linked join point.
            NoDoubleClickAspect.aspectOf().aroundJoinPoint(new SamplingSiteClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows whatever the aspect throws, checked or not, without wrapping
            // it; it never returns.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in. Clicks from any other
     * registered view, such as the appbar or the city, address and organization items, match no
     * case and do nothing here.
     */
    static final void onClickBody(NucleicAcidSamplingSiteActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                activity.finish();
                break;
            case R.id.item_crowd:
                activity.selectTimeItem(2);
                break;
            case R.id.item_busy:
                activity.selectTimeItem(1);
                break;
            case R.id.item_unblocked:
                activity.selectTimeItem(0);
                break;
            case R.id.item_rest:
                activity.selectTimeItem(3);
                break;
        }
    }

    /**
     * Paints the four status items so that only the chosen one looks selected, stores its code in
     * serviceStatusId and queries again from page 0; -1 unselects all four and clears the filter.
     */
    private void selectTimeItem(int type) {
        //1:忙碌，2:拥挤，0:通畅，3:休息
        switch (type) {
            case -1://单没选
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
                // Clearing the status and returning to page 0 makes the next request list every
                // status from the start.
                serviceStatusId = null;
                pageIndex = 0;
                getSamplingSiteList();
                break;
            case 0:
                // Tapping the status that is already selected returns before any repaint or
                // request, so it neither sends again nor unselects; only a search, through -1,
                // clears the status.
                if (serviceStatusId != null && 0 == serviceStatusId) {
                    break;
                }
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
                // The code stored here is what the early check above compares on the next tap of
                // this item.
                serviceStatusId = 0;
                pageIndex = 0;
                getSamplingSiteList();
                break;
            case 1:
                if (serviceStatusId != null && 1 == serviceStatusId) {
                    break;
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
                serviceStatusId = 1;
                pageIndex = 0;
                getSamplingSiteList();
                break;
            case 2:
                if (serviceStatusId != null && 2 == serviceStatusId) {
                    break;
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
                serviceStatusId = 2;
                pageIndex = 0;
                getSamplingSiteList();
                break;
            case 3:
                if (serviceStatusId != null && 3 == serviceStatusId) {
                    break;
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
                serviceStatusId = 3;
                pageIndex = 0;
                getSamplingSiteList();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String errorMsg) {
        // adapter is null only before initView has created it.
        if (adapter != null) {
            // A later page that failed is not counted, so a retry asks for the same page again.
            if (pageIndex > 0) {
                pageIndex--;
            }
            // With a connection the load-more footer switches to its end state; without one, to
            // its failed state.
            if (NetworkUtils.isNetworkAvaiable(this)) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreFail();
            }
        }
        // The message is shown for every error, first page or later.
        ToastUtils.showLongToast(this, errorMsg);
    }

    @Override
    public void showSamplingSiteListData(SamplingSiteListResultBean resultData) {
        LogUtils.e("showSamplingSiteListData---resultData:" + resultData.toString());

        List<SamplingSiteListResultBean.ListBean> list = resultData.getList();
        LogUtils.e("showSamplingSiteListData---resultData--size:" + (list == null ? 0 : list.size()));
        // The response has arrived, so the in-flight flag set in getSamplingSiteList is cleared.
        isRequest = false;
        // pageIndex 0 replaces the shown rows and any higher value appends, so pageIndex must
        // still hold the requested page when the answer arrives.
        if (pageIndex == 0) {
            if (list == null || list.size() == 0) {
                LogUtils.e("首页数据空");
                // An empty first page clears the adapter and shows the page_empty layout, inflated
                // against rv's parent.
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.page_empty, (ViewGroup) rv.getParent());
            } else {
                LogUtils.e("首页有数据");
                showList.clear();
                showList.addAll(list);
                adapter.setNewData(list);
            }
        }
        if (pageIndex != 0) {
            // An empty later page is taken as the end of the data: a toast, then the end footer
            // when online or the failed footer when offline.
            if (list == null || list.size() == 0) {
                LogUtils.e("没有更多数据");
                ToastUtils.showLongToast(this, getString(R.string.empty_more_data));
                if (NetworkUtils.isNetworkAvaiable(this)) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreFail();
                }
            } else {
                LogUtils.e("有更多数据");
                showList.addAll(list);
                adapter.addData(list);
                // loadMoreComplete resets the footer so that reaching the bottom again can trigger
                // the next page.
                adapter.loadMoreComplete();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
