/*
 * Drives a weekly health screen as a two-type list: each item is either a stacked bar chart or a
 * table, chosen by its item type, and both read the item's list of daily green, yellow and red
 * counts. For the chart type, convert stores the row's BarChart in the shared chart field. Then
 * initBarChar styles it and labels the x axis with dates, and setBarChartData fills the stacks and
 * the marker. Both helpers act on whichever chart was stored last, so they must run in that order
 * right after the field is set. The table type gets a nested HealthDetailWeekTableAdapter over the
 * same list.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.health;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeekMultiResultBean;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;
import com.beldeno.jjb.ui.activity.datamanage.MyCustomMarkerView;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailWeekAdapter extends BaseMultiItemQuickAdapter<AdminHeathWeekMultiResultBean, BaseViewHolder> {

    /**
     * Set in convert just before the chart helpers run; it holds the most recently bound chart
     * view.
     */
    BarChart chart;
    List<AdminHeathWeekMultiResultBean> list;

    public HealthDetailWeekAdapter(Context context, List<AdminHeathWeekMultiResultBean> list) {
        super(list);

        this.list = list;

        // Each item type constant is paired with its layout; convert switches on the same
        // constants.
        addItemType(AdminHeathWeekMultiResultBean.BAR_CHART, R.layout.item_health_detail_week_barchart);
        addItemType(AdminHeathWeekMultiResultBean.TABLE, R.layout.item_health_detail_week_table_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, AdminHeathWeekMultiResultBean item) {

        List<AdminHeathWeeklyResultBean.HealthListBean> healthList = item.getHealthList();
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case AdminHeathWeekMultiResultBean.BAR_CHART:
                chart = (BarChart) helper.getView(R.id.barchart);
                initBarChar(healthList);
                setBarChartData(healthList);
                break;
            case AdminHeathWeekMultiResultBean.TABLE:
                RecyclerView recyclerView = helper.getView(R.id.recyclerview_table_day);


                LinearLayoutManager lm = new LinearLayoutManager(mContext);
                lm.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(lm);

                HealthDetailWeekTableAdapter adapter = new HealthDetailWeekTableAdapter(R.layout.item_health_detail_week_table_item, healthList);
                adapter.bindToRecyclerView(recyclerView);

                break;
        }

    }


    private void setBarChartData(List<AdminHeathWeeklyResultBean.HealthListBean> healthList) {
        ArrayList<BarEntry> values = new ArrayList<>();

        // Adds one entry per day at x = index, stacked green, yellow, red from the bottom. For
        // example, a day with 20 green, 2 yellow and 1 red at index 0 gives BarEntry(0, {20, 2,
        // 1}), a bar 23 high.
        for (int i = 0, size = healthList.size(); i < size; i++) {
            float val1 = healthList.get(i).getCountGreen();
            float val2 = healthList.get(i).getCountYellow();
            float val3 = healthList.get(i).getCountRed();

            values.add(new BarEntry(i, new float[]{val1, val2, val3},null));
        }

        BarDataSet set1;

        // A chart that already has data keeps its first data set and its styling and only swaps in
        // the new entries; then both the data and the chart are told to recompute.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(values, "Statistics Vienna 2014");

            set1.setDrawIcons(false);

            int[] colors = new int[3];
            // Copies the first three material colors, one for each of the three stacked values.
            System.arraycopy(ColorTemplate.MATERIAL_COLORS, 0, colors, 0, 3);
            set1.setColors(colors);
            set1.setStackLabels(new String[]{"Births", "Divorces", "Marriages"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);

            chart.setData(data);
        }

        // The marker is rebuilt on each call with this call's entries and health list.
        MyCustomMarkerView barMv = new MyCustomMarkerView(mContext, values, healthList);
        chart.setMarker(barMv);

        // setFitBars pads the x range by half a bar width so the first and last bars are not
        // clipped; invalidate then redraws.
        chart.setFitBars(true);
        chart.invalidate();
    }

    /**
     * Reads the chart field, so it must be set before this runs; it also builds the x labels from
     * the same list that setBarChartData uses.
     */
    private void initBarChar(List<AdminHeathWeeklyResultBean.HealthListBean> healthList) {

        chart.getDescription().setEnabled(false);

        // Value labels are drawn only while no more than 40 values are visible.
        chart.setMaxVisibleValueCount(40);

        chart.setPinchZoom(false);

        chart.setScaleEnabled(false);// 设置是否可以缩放
        chart.setDrawGridBackground(false);///设置是否显示表格背景
        chart.setDrawBarShadow(false);////是否显示柱子的阴影背景
        chart.setDrawValueAboveBar(false);///设置数值是否显示在柱子上方
        chart.setHighlightFullBarEnabled(false);///设置是否选中整条bar
        //左边 Y 轴
        YAxis leftAxis = chart.getAxisLeft();
        // The left axis is hidden but still fixes the y range to start at 0, so bars grow from the
        // baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setEnabled(false);
        //右边 Y 轴
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        //底部 X轴
        XAxis xLabels = chart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);

        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < healthList.size(); i++) {
            // substring(5, 10) keeps characters 5 to 9, turning a "yyyy-MM-dd" prefix into
            // "MM-dd". Each date must have at least 10 characters or this throws.
            String date = healthList.get(i).getDate().substring(5, 10);
            dateList.add(date);
        }

        String[] labelName = dateList.toArray(new String[dateList.size()]);


        // IndexAxisValueFormatter picks a label by rounding the x value to an index, so label i
        // sits under the bar placed at x = i.
        xLabels.setValueFormatter(new IndexAxisValueFormatter(labelName));//设置自定义标签格式

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(6f);
        // The legend settings above take effect only if the legend is enabled again.
        l.setEnabled(false);//设置不显示图列

    }

}
