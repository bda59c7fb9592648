/*
 * Binds a RecyclerView dashboard with five item layouts: a line chart of daily visitor counts,
 * health-code totals, a vaccination pie chart, a nucleic-test breakdown shown through a nested
 * adapter, and an empty placeholder. convert dispatches on the view type, and the chart items
 * store their view in a field before calling private setup methods that read that field. Items
 * share state through fields: the health item records now, which the nucleic item later shows.
 * xList holds the date labels that the axis formatter, the marker view and the tap listener all
 * index by entry x. The line chart is rebuilt only while isRefreshVisitorChart is true, and a
 * highlight given to setHighlight is applied at the next rebuild.
 */
package com.beldeno.jjb.ui.fragment.datavisitor.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.base.adapter.BaseMultiItemQuickAdapterTag;
import com.common.lib_base.utils.DataUtils;
import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.TimeUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorNucleinBean;
import com.beldeno.jjb.bean.visitor.VisitorMultiBean;
import com.beldeno.jjb.bean.visitor.VisitorResultBean;
import com.beldeno.jjb.helper.MPAndroidChartHelper;
import com.beldeno.jjb.ui.fragment.datamanage.adapter.DataManageNucleicAdapter;
import com.beldeno.jjb.ui.fragment.datavisitor.DataVisitorFragment;
import com.beldeno.jjb.ui.fragment.datavisitor.MyLineChart;
import com.beldeno.jjb.ui.fragment.datavisitor.marker.DetailsMarkerView;
import com.beldeno.jjb.ui.fragment.datavisitor.marker.PositionMarker;
import com.beldeno.jjb.ui.fragment.datavisitor.marker.RoundMarker;

import java.util.ArrayList;
import java.util.List;

public class DataVisitorMultiAdapter extends BaseMultiItemQuickAdapterTag<VisitorMultiBean> {

    /**
     * Checked by createMakerView before it builds the markers.
     */
    DetailsMarkerView detailsMarkerView;
    /**
     * Month-day labels, one per visitor-count entry, stored at the same index as that entry's x
     * value.
     */
    List<String> xList = new ArrayList<>();
    DataVisitorFragment fragment;
    Context context;
    MyLineChart lineChart;
    /**
     * Starts true so the first bind builds the chart. convert clears it after building, so later
     * rebinds keep the existing chart and its markers until setRefreshVisitorChart(true) is
     * called.
     */
    boolean isRefreshVisitorChart = true;
    String date;
    /**
     * A highlight waiting to be applied on the next chart build. It is set by setHighlight or by a
     * tap and cleared once applied.
     */
    Highlight defaultHighlight;
    /**
     * Timestamp text from the last bound health item, reused as the nucleic item's cut-off
     * caption.
     */
    String now;
    Highlight highlight;
    PieChart chart_vaccine;
    List<VisitorMultiBean> list;
    /**
     * Counts marker creations and is only logged.
     */
    int count;

    public DataVisitorMultiAdapter(Context context, List<VisitorMultiBean> data,DataVisitorFragment fragment,String date) {
        super(data);
        this.list = data;
        this.context = context;
        this.fragment = fragment;
        this.date = date;
        addItemType(VisitorMultiBean.ITEM_VISITOR, R.layout.item_data_visitor_multi_header);
        addItemType(VisitorMultiBean.ITEM_HEALTH, R.layout.item_data_visitor_multi_health);
        addItemType(VisitorMultiBean.ITEM_VACCINE, R.layout.item_data_visitor_multi_vaccine);
        addItemType(VisitorMultiBean.ITEM_NUCLEIN, R.layout.item_data_visitor_multi_nucleic_list);
        addItemType(VisitorMultiBean.ITEM_EMPTY, R.layout.item_data_visitor_multi_empty);
    }

    public void setRefreshVisitorChart(boolean refreshVisitorChart) {
        isRefreshVisitorChart = refreshVisitorChart;
    }

    /**
     * Records the selected date for the health item's title and stores the highlight twice.
     * highlight is what a tap passes back to the fragment, and defaultHighlight is consumed by the
     * next initLineChartView. The chart changes only if a rebuild follows, that is after
     * setRefreshVisitorChart(true) and a rebind.
     */
    public void setHighlight(String date,Highlight highlight) {
        this.date = date;
        this.highlight = highlight;
        this.defaultHighlight = highlight;
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorMultiBean item) {
        // Each case matches a layout registered in the constructor.
        switch (helper.getItemViewType()) {
            case VisitorMultiBean.ITEM_VISITOR:
                LogUtils.e(mTag + "VisitorMultiBean.访客数据");
                //折线图
                if(isRefreshVisitorChart){
                    lineChart = helper.getView(R.id.line);

                    List<VisitorResultBean.VisitorCountListBean> visitorCountList = item.getVisitorCountList();
                    // Cleared and refilled in place, so the list object stays the same while its
                    // labels follow the new data.
                    xList.clear();
                    //获取折线图数据
                    for (int i = 0; i < visitorCountList.size(); i++) {
                        String curDay = TimeUtils.getMonthDay(visitorCountList.get(i).getDate());
                        xList.add(curDay);
                    }
                    // Relies on lineChart and xList having been set just above.
                    initLineChartView(visitorCountList);
                    //数据看板点击日期和折线图图表同步
                    isRefreshVisitorChart = false;
                }

                break;
            case VisitorMultiBean.ITEM_HEALTH:
                LogUtils.e(mTag + "VisitorMultiBean.健康码");
                VisitorResultBean.HealthBean healthBean = item.getHealthBean();
                now = healthBean.getNow();
                LogUtils.e(mTag + "now:" + now);
                LogUtils.e(mTag + "date:" + date);
                // date is the constructor value or the last one given to setHighlight, not a date
                // taken from the health bean.
                String monthDay = TimeUtils.getMonthDay(date);
                helper.setText(R.id.tv_day, monthDay);
                int personCountAll = healthBean.getPersonCountAll();
                LogUtils.e(mTag + "personCountAll:" + personCountAll);
                // Counts are concatenated with "" so the CharSequence overload of setText is used
                // rather than the int one, which expects a string resource id.
                helper.setText(R.id.tv_all_num, personCountAll + "")
                        .setText(R.id.tv_green_num, healthBean.getGreen() + "")
                        .setText(R.id.tv_yellow_num, healthBean.getYellow() + "")
                        .setText(R.id.tv_red_num, healthBean.getRed() + "");
                break;
            case VisitorMultiBean.ITEM_VACCINE:
                LogUtils.e(mTag + "VisitorMultiBean.疫苗");
                VisitorResultBean.VaccineBean vaccineBean = item.getVaccineBean();
                // The field must be set before the two calls below, because they read
                // chart_vaccine instead of taking it as an argument. The legend is set up before
                // the data is set.
                chart_vaccine = helper.getView(R.id.chart_vaccine);
                initChartVaccineView();
                setChartVaccineData(vaccineBean);
                break;
            case VisitorMultiBean.ITEM_NUCLEIN:
                LogUtils.e(mTag + "VisitorMultiBean.核酸");
                // now comes from whichever health item was bound most recently.
                helper.setText(R.id.tv_now_time, "截止" + now);
                VisitorResultBean.NucleinBean nucleinBean = item.getNucleinBean();
                List<AdminMonitorNucleinBean> nucleinBeanList = new ArrayList<>();
                // Three rows in a fixed order; the middle row's label comes from the bean's
                // otherName.
                nucleinBeanList.add(new AdminMonitorNucleinBean("到期人员", nucleinBean.getCountValid()));
                nucleinBeanList.add(new AdminMonitorNucleinBean(nucleinBean.getOtherName(), nucleinBean.getCountOtherValid()));
                nucleinBeanList.add(new AdminMonitorNucleinBean("12小时内（含）", nucleinBean.getCount12HourValid()));
                // Sum of the three row counts, for example 5 + 3 + 2 gives 10, passed to the
                // nested adapter along with the rows.
                int total = nucleinBean.getCountValid() + nucleinBean.getCountOtherValid() + nucleinBean.getCount12HourValid();
                RecyclerView recyclerView = helper.getView(R.id.recyclerview_nucleic);
                // A new layout manager and a new nested adapter are created on every bind of this
                // item.
                LinearLayoutManager lm = new LinearLayoutManager(mContext);
                lm.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(lm);
                DataManageNucleicAdapter adapter = new DataManageNucleicAdapter(R.layout.item_data_visitor_multi_nucleic_item, nucleinBeanList, total);
                adapter.bindToRecyclerView(recyclerView);
                break;
            case VisitorMultiBean.ITEM_EMPTY:
                break;
        }

    }

    /**
     * Turns the four dose counts into pie slices. Each value is DataUtils.divide(count, total)
     * parsed as a float and labelled with the raw count plus 人. Slices run from booster down to
     * unvaccinated, matching the legend order. A zero share is skipped together with its color, so
     * entries and colors stay aligned by index. Example: never 2, once 0, twice 3 and thrice 5
     * give a total of 10 and three slices labelled 5人, 3人 and 2人, colored 83D0EF, 759FFA and
     * E97E62.
     */
    private void setChartVaccineData(VisitorResultBean.VaccineBean vaccineBean) {
        float neverPercent, oncePercent, twicePercent, thricePercent;
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        int never = vaccineBean.getNever();
        int once = vaccineBean.getOnce();
        int twice = vaccineBean.getTwice();
        int thrice = vaccineBean.getThrice();
        int totalNum = never + once + twice + thrice;

        neverPercent = Float.parseFloat(DataUtils.divide(never + "", totalNum + ""));
        oncePercent = Float.parseFloat(DataUtils.divide(once + "", totalNum + ""));
        twicePercent = Float.parseFloat(DataUtils.divide(twice + "", totalNum + ""));
        thricePercent = Float.parseFloat(DataUtils.divide(thrice + "", totalNum + ""));

        if (thricePercent != 0) {
            entries.add(new PieEntry(thricePercent, thrice + "人", null));
            colors.add(UIUtils.str2Color("#83D0EF"));
        }
        if (twicePercent != 0) {
            entries.add(new PieEntry(twicePercent, twice + "人", null));
            colors.add(UIUtils.str2Color("#759FFA"));
        }
        if (oncePercent != 0) {
            entries.add(new PieEntry(oncePercent, once + "人", null));
            colors.add(UIUtils.str2Color("#75DDB5"));
        }
        if (neverPercent != 0) {
            entries.add(new PieEntry(neverPercent, never + "人", null));
            colors.add(UIUtils.str2Color("#E97E62"));
        }

        MPAndroidChartHelper.setPieChartData(chart_vaccine, entries, colors, totalNum);
    }

    /**
     * The legend always lists all four dose categories, using the same colors as
     * setChartVaccineData, even when some slices are absent.
     */
    private void initChartVaccineView() {
        MPAndroidChartHelper.setPieChartView(chart_vaccine, false);
        Legend.LegendForm form = Legend.LegendForm.CIRCLE;
        LegendEntry vaccineLegend1 = new LegendEntry("接种加强针", form, 10f, 2f, null, UIUtils.str2Color("#83D0EF"));
        LegendEntry vaccineLegend2 = new LegendEntry("接种第二针", form, 10f, 2f, null, UIUtils.str2Color("#759FFA"));
        LegendEntry vaccineLegend3 = new LegendEntry("接种第一针", form, 10f, 2f, null, UIUtils.str2Color("#75DDB5"));
        LegendEntry vaccineLegend4 = new LegendEntry("未接种", form, 10f, 2f, null, UIUtils.str2Color("#E97E62"));

        MPAndroidChartHelper.setPieChartLegend(chart_vaccine, new LegendEntry[]{vaccineLegend1, vaccineLegend2, vaccineLegend3, vaccineLegend4});
    }

    /**
     * Number of zero counts in the current list, recomputed on each build.
     */
    int zeroCount;
    /**
     * Builds the visitor line chart from the counts. Each entry's x is its list index and its y is
     * the count, so the xList labels line up by index. It configures the axes, legend, description
     * and tap listener and sets the data. It then either applies a pending highlight with markers
     * or just redraws.
     */
    private void initLineChartView(List<VisitorResultBean.VisitorCountListBean> visitorCountList) {

        List<Entry> yList = new ArrayList<>();
        for (int i = 0; i < visitorCountList.size(); i++) {
            yList.add(new Entry(i, visitorCountList.get(i).getCount()));
        }
        //把数据加载到dataset中
        LineDataSet lineDataSet = new LineDataSet(yList, "Label");

        lineDataSet.setDrawCircles(true);//是否在点上绘制圆
        lineDataSet.setDrawCircleHole(false);//如果绘制圆，是否绘制内圆
        lineDataSet.setColor(Color.parseColor("#2151E7"));
        lineDataSet.setCircleColor(Color.parseColor("#2151E7"));
        lineDataSet.setLineWidth(2);

        //禁止缩放
        lineChart.setScaleEnabled(false);
        //设置右侧y轴不可见
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        //设置左y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setEnabled(true);

        // The top of the axis is 1.5 times the largest count, so a maximum of 40 gives 60 and
        // leaves room above the peak.
        rightAxis.setAxisMaximum(lineDataSet.getYMax() + (lineDataSet.getYMax() * 0.5f));
        leftAxis.setAxisMaximum(lineDataSet.getYMax() + (lineDataSet.getYMax() * 0.5f));

        zeroCount = 0;
        for (int i = 0; i < visitorCountList.size(); i++) {
            if (visitorCountList.get(i).getCount() == 0) {
                zeroCount++;
            }
        }
        // All-zero data would give a maximum of 0, so 50 is used instead. An empty list also lands
        // here, since 0 equals a size of 0.
        if (zeroCount == visitorCountList.size()) {//数值全部为0时给定默认最大值
            rightAxis.setAxisMaximum(50f);
            leftAxis.setAxisMaximum(50f);
        }
        leftAxis.setAxisMinimum(0f);

        //设置X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setTextSize(11f);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole indexes, which IndexAxisValueFormatter maps to xList
        // entries.
        xAxis.setGranularity(1.0f);
        xAxis.setSpaceMin(30f);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xList));
        xAxis.setXOffset(-30f);
        xAxis.setYOffset(10f);

        //设置图例
        Legend legend = lineChart.getLegend();
        // Hides the legend's form; the dataset's "Label" text is drawn in white.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);

        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogUtils.e(mTag + "点击图表坐标监听h:" + h);
                defaultHighlight = h;
                if (lineChart.isMarkerAllNull()) {
                    LogUtils.e(mTag + "覆盖物被回收,重新创建");
                    createMakerView();
                    lineChart.highlightValue(h);
                } else {//意思就是创建标记存在，这时候主要处理点击其他点时候 不用重新创建只需要改变点上数值重绘
                    // The cast truncates x; since entries sit on whole indexes, it yields the
                    // tapped point's position.
                    String date = xList.get((int) e.getX());
                    fragment.setDate(date,highlight,true);
                    LogUtils.e(mTag + "覆盖物未被回收");
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        //设置描述
        Description desc = new Description();
        desc.setEnabled(false);
        lineChart.setDescription(desc);//隐藏右下角描述

        //把dataset装载到lineData中
        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);//去掉数值显示
        //把lineData加载到图表中
        lineChart.setData(lineData);
        LogUtils.e(mTag + "默认defaultHighlight:" + defaultHighlight);
        // A pending highlight is drawn with markers and then cleared so it applies only once,
        // after which the fragment is notified via setDate("", null, false). highlightValue
        // redraws the chart itself, so invalidate is needed only in the else branch.
        if (lineChart != null && defaultHighlight != null) {
            createMakerView();
            lineChart.highlightValue(defaultHighlight);
            defaultHighlight = null;
            fragment.setDate("",null,false);
        } else {
            lineChart.invalidate();
        }

    }

    /**
     * When the detailsMarkerView field is null, builds the details marker with xList and the
     * fragment, binds it to lineChart and registers it. It then adds a position marker and a round
     * marker and increments count. lineChart must already be assigned.
     */
    public void createMakerView() {
        LogUtils.e(mTag + "createMakerView--count:" + count);
        if (this.detailsMarkerView == null) {
            DetailsMarkerView detailsMarkerView = new DetailsMarkerView(mContext, xList,fragment);
            // 绑定图表
            detailsMarkerView.setChartView(lineChart);
            // 为图表设置标记
            lineChart.setDetailsMarkerView(detailsMarkerView);
            //被点击圆环覆盖物最先实现
            PositionMarker positionMarker = new PositionMarker(mContext);
            lineChart.setPositionMarker(positionMarker);
            //被点击圆点覆盖物最后实现
            RoundMarker roundMarker = new RoundMarker(mContext);
            lineChart.setRoundMarker(roundMarker);
            ++count;
        }

    }

}
