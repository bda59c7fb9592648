/*
 * Shows visitor statistics for one date as a vertical list: a visitor chart row followed by either
 * detail rows or an empty-state row. initData builds the presenter and requests the current day;
 * showVisitordResult builds the rows and reuses the adapter after the first result. setDate
 * changes the date and chart highlight from outside and can re-request; the request is also
 * repeated whenever the fragment is shown again.
 */
package com.beldeno.jjb.ui.fragment.datavisitor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.TimeUtils;
import com.github.mikephil.charting.highlight.Highlight;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.visitor.VisitorMultiBean;
import com.beldeno.jjb.bean.visitor.VisitorRequestBean;
import com.beldeno.jjb.bean.visitor.VisitorResultBean;
import com.beldeno.jjb.mvp.contract.VisitorContract;
import com.beldeno.jjb.mvp.presenter.VisitorPresenter;
import com.beldeno.jjb.ui.fragment.base.BaseUIFragment;
import com.beldeno.jjb.ui.fragment.datavisitor.adapter.DataVisitorMultiAdapter;

import java.util.ArrayList;
import java.util.List;

public class DataVisitorFragment extends BaseUIFragment implements VisitorContract.View {

    VisitorPresenter mPresenter;

    RecyclerView recyclerview;
    DataVisitorMultiAdapter adapter;
    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;

    /**
     * Date sent with each request and passed to the adapter. setDate normalises it to a full
     * date-time.
     */
    String date;
    /**
     * Chart highlight handed to the adapter after each result; it stays null until setDate
     * supplies one.
     */
    Highlight highlight;

    @Override
    public int setLayout() {
        return R.layout.fragment_main_data_visitor;
    }

    @Override
    public void initView(View view) {
        iv_title_left = view.findViewById(R.id.iv_title_left);
        tv_title_center = view.findViewById(R.id.tv_title_center);
        tb_center = view.findViewById(R.id.tb_center);
        iv_title_left.setVisibility(View.GONE);
        tv_title_center.setText("访客数据");

        recyclerview = view.findViewById(R.id.recyclerview);
    }


    @Override
    public void initData() {
        // The presenter must be created before getData, which uses it without a check.
        mPresenter = new VisitorPresenter(this);
        date = TimeUtils.getCurTimeStart();
        getData();
    }

    @NetworkCheck
    private void getData() {
        VisitorRequestBean bean = new VisitorRequestBean();
        bean.setDate(date);
        mPresenter.requestVisitor(bean);
    }

    @Override
    public void initListener(View view) {

    }

    /**
     * State for deciding whether the visitor chart needs redrawing. It holds the previous result's
     * chart data and whether the latest data differed from it.
     */
    int requestCount = 0;
    boolean isRefreshVisitorChart;
    List<VisitorResultBean.VisitorCountListBean> lastVisitorCountList = new ArrayList<>();

    @Override
    public void showVisitordResult(VisitorResultBean resultData) {
        // A new layout manager is set on every result, even when the adapter is reused.
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(lm);

        List<VisitorMultiBean> list = new ArrayList<>();


        int personCountAll = resultData.getPersonCountAll();
        String now = resultData.getNow();
        List<VisitorResultBean.VisitorCountListBean> visitorCountList = resultData.getVisitorCountList();
        VisitorMultiBean bean1 = new VisitorMultiBean(VisitorMultiBean.ITEM_VISITOR, visitorCountList);
//        判断访客曲线图数据是否需要刷新
        if (lastVisitorCountList.size() == 0) {
            lastVisitorCountList.addAll(visitorCountList);
        } else {
            if (lastVisitorCountList.equals(visitorCountList)) {
                this.isRefreshVisitorChart = false;
                LogUtils.e(mTag + "lastVisitorCountList 相等 visitorCountList");
            } else {
                this.isRefreshVisitorChart = true;
                LogUtils.e(mTag + "lastVisitorCountList 不相等 visitorCountList");
            }
            lastVisitorCountList.clear();
            lastVisitorCountList.addAll(visitorCountList);
        }

        VisitorResultBean.HealthBean health = resultData.getHealth();
        // The health row also needs the total person count and the time value, so both are copied
        // onto the health bean.
        health.setPersonCountAll(personCountAll);
        health.setNow(now);
        LogUtils.e(mTag + "health:" + health);
        VisitorMultiBean bean2 = new VisitorMultiBean(VisitorMultiBean.ITEM_HEALTH, health);

        VisitorResultBean.VaccineBean vaccine = resultData.getVaccine();
        LogUtils.e(mTag + "vaccine:" + vaccine);
        VisitorMultiBean bean3 = new VisitorMultiBean(VisitorMultiBean.ITEM_VACCINE, vaccine);

        VisitorResultBean.NucleinBean nuclein = resultData.getNuclein();
        VisitorMultiBean bean4 = new VisitorMultiBean(VisitorMultiBean.ITEM_NUCLEIN, nuclein);

        // Same nuclein data as the previous row, wrapped as the empty-state row.
        VisitorResultBean.NucleinBean nucleinBig = resultData.getNuclein();
        VisitorMultiBean bean5 = new VisitorMultiBean(VisitorMultiBean.ITEM_EMPTY, nucleinBig);


        list.clear();
        // With zero people, only the chart and the empty-state row are shown; otherwise the chart,
        // health, vaccine and nuclein rows are shown in that order.
        if (personCountAll == 0) {
            list.add(bean1);
            list.add(bean5);
        } else {
            list.add(bean1);
            list.add(bean2);
            list.add(bean3);
            list.add(bean4);
        }
        if (adapter != null) {
            // Only a true value is passed on, so the adapter's refresh flag is never set to false
            // from here.
            if (isRefreshVisitorChart) {
                adapter.setRefreshVisitorChart(isRefreshVisitorChart);
            }
            adapter.setNewData(list);
        } else {
            // The first result creates the adapter with the current date; later results only swap
            // its data.
            adapter = new DataVisitorMultiAdapter(mContext, list, this, date);
            recyclerview.setAdapter(adapter);
        }
        adapter.setHighlight(date, highlight);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);

    }

    /**
     * 根据点击的日期，请求不同日期的数据，刷新UI界面
     *
     * @param date
     * @param isRequest
     */
    public void setDate(String date, Highlight highlight, boolean isRequest) {
        this.date = date;
        this.highlight = highlight;
        // A short value such as MM-dd (up to 5 characters) is expanded to the current year, the
        // date and midnight. Longer values are kept as they are.
        if (date.length() <= 5) {
            this.date = TimeUtils.getYear() + "-" + date + " 00:00:00";
        }
        // With isRequest false, the date and highlight are only stored and take effect on the next
        // request.
        if (isRequest) {
            getData();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getData();
        }
    }
}
