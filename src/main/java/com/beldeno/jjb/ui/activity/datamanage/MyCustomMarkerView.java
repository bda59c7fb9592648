/*
 * Chart marker: when a bar is highlighted, it fills a popup with the date and the red, yellow and
 * green counts of the matching health-list entry, then draws the popup centred above the touched
 * point. The entry's x value is used directly as an index into healthList, so that list must
 * follow the bar order.
 */
package com.beldeno.jjb.ui.activity.datamanage;

import android.content.Context;
import android.widget.TextView;

import com.common.lib_base.utils.LogUtils;
import com.common.lib_base.utils.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.health.AdminHeathWeeklyResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到点击消息时，点击的下方自定义标签显示
 */
public class MyCustomMarkerView extends MarkerView {
    public String mTag = getClass().getSimpleName() + "--";
    private final TextView tv_chart_month;
    private final TextView tv_red_num,tv_yellow_num,tv_green_num;
    List<AdminHeathWeeklyResultBean.HealthListBean> healthList;
    ArrayList<BarEntry> values;

    /**
     * The MarkerView constructor inflates the marker layout first, so the four lookups find its
     * children. Both lists are kept by reference.
     */
    public MyCustomMarkerView(Context context, ArrayList<BarEntry> values, List<AdminHeathWeeklyResultBean.HealthListBean> healthList) {
        super(context, R.layout.item_chart_marker_health_weekly);
        this.tv_chart_month = findViewById(R.id.tv_chart_month);
        this.tv_red_num = findViewById(R.id.tv_red_num);
        this.tv_yellow_num = findViewById(R.id.tv_yellow_num);
        this.tv_green_num = findViewById(R.id.tv_green_num);

        this.values = values;
        this.healthList = healthList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            float index = e.getX();
            int i = (int) index;//点击时，直接返回的是集合的索引值
            int xPosition = (int) e.getX();
            LogUtils.e(mTag + "点击时x轴位置:" + xPosition);
            // For example, touching the third bar gives x = 2.0, cast to 2, which reads
            // healthList.get(2). An x outside the list throws and is caught below, leaving the
            // previous texts in place.
            AdminHeathWeeklyResultBean.HealthListBean healthListBean = healthList.get(xPosition);
            tv_chart_month.setText(TimeUtils.getMonthDay(healthListBean.getDate()));
            tv_red_num.setText(""+healthListBean.getCountRed());
            tv_yellow_num.setText(""+healthListBean.getCountYellow());
            tv_green_num.setText(""+healthListBean.getCountGreen());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // This runs after the texts change, so the base class measures and lays out the marker
        // with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, with integer
        // division. For example, a 200x80 marker is drawn from (-100, -80) relative to the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
