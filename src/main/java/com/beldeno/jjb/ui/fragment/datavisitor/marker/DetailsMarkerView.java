/*
 * Chart marker that, when a point is highlighted, shows the point's y value and the label from a
 * list at the point's x index, then places itself centered above the point. Zero is shown as "0",
 * and a trailing ".0" is dropped from other values. The first refresh that finds both a label and
 * a fragment hands the label and highlight to the fragment's setDate. A flag stops later refreshes
 * from doing so.
 */
package com.beldeno.jjb.ui.fragment.datavisitor.marker;

import android.content.Context;
import android.widget.TextView;

import com.common.lib_base.utils.LogUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.beldeno.jjb.R;
import com.beldeno.jjb.ui.fragment.datavisitor.DataVisitorFragment;

import java.math.BigDecimal;
import java.util.List;

/**
 * Custom implementation of the MarkerView.
 */
public class DetailsMarkerView extends MarkerView {
    public String mTag = getClass().getSimpleName() + "--";
    /**
     * Labels indexed by the entry's x cast to int, so when the list is non-empty every highlighted
     * x must be a valid index into it.
     */
    List<String> list;

    private TextView mTvMonth, mTvChart1;
    DataVisitorFragment fragment;
    /**
     * Set after the first notification and never cleared here, so each marker instance tells the
     * fragment at most once.
     */
    boolean isRequest;

    /**
     * With this constructor list and fragment stay unset, so refreshContent shows no date and
     * tells no fragment.
     */
    public DetailsMarkerView(Context context) {
        super(context, R.layout.item_chart_des_marker_item_3);
        mTvMonth = findViewById(R.id.tv_chart_month);
        mTvChart1 = findViewById(R.id.tv_chart_1);
    }

    public DetailsMarkerView(Context context, List<String> list, DataVisitorFragment fragment) {
        super(context, R.layout.item_chart_des_marker_item_3);
        mTvMonth = findViewById(R.id.tv_chart_month);
        mTvChart1 = findViewById(R.id.tv_chart_1);
        this.list = list;
        this.fragment = fragment;
    }

    public void setNoticeTextList(List<String> list) {
        this.list = list;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int i = (int) e.getX();
        LogUtils.e(mTag + "点击时x轴位置:" + i);
        if (e.getY() == 0) {
            mTvChart1.setText("0");
        } else {
            // Float-to-string keeps a ".0" on whole numbers, so 12.0f becomes "12.0" and then
            // "12", while 12.5f stays "12.5".
            String valueText = e.getY() + "";
            if (valueText.endsWith(".0")) {
                valueText = valueText.substring(0, valueText.length() - 2);
            }
            mTvChart1.setText(valueText + "");
        }
        LogUtils.e(mTag + "x:" + e.getX() + "");
        if (list != null && list.size() > 0) {
            String s = list.get((int) e.getX());
            mTvMonth.setText(s);
        }
        // Null when the list is absent or empty, which also blocks the fragment notification
        // below.
        String date = list != null && list.size() > 0 ? list.get((int) e.getX()) : null;
        LogUtils.e(mTag + "lineChart---date:" + date);
        // MarkerView's own refresh measures and lays out the view, so the texts are set first and
        // the size fits the new content.
        super.refreshContent(e, highlight);
        // only notify the fragment, if there is one and a date, on the first refresh
        if (!isRequest && date != null && fragment != null) {
            fragment.setDate(date, highlight, true);
            isRequest = true;
        }
    }


    @Override
    public MPPointF getOffset() {
        // A negative half width centers the marker on the point, and a negative full height puts
        // its bottom edge at the point; a 200 by 80 view gives (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }


    /**
     * Rounds half-up to two decimals and appends the digits to sub, so 3.14159f with "x" gives
     * "x3.14" and 2f gives "x2.00".
     */
    public String concat(float mAxisMaximum, String sub) {
        BigDecimal bigDecimal = new BigDecimal(mAxisMaximum).setScale(2, BigDecimal.ROUND_HALF_UP);
        return sub + bigDecimal.toPlainString();
    }
}
