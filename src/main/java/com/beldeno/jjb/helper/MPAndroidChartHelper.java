/*
 * Configures MPAndroidChart pie charts in three separate steps: one static method sets the chart's
 * look, one builds and attaches the slice data with a two-line total in the centre, and a pair of
 * overloads sets up the legend. Each method changes the chart it is given and returns that chart
 * or its legend. The value formatter in the data step shows percentages, and the look step
 * switches the chart to percent values, so a caller wanting percent labels is expected to run both
 * on the same chart before it is shown.
 */
package com.beldeno.jjb.helper;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.beldeno.jjb.R;

import java.util.ArrayList;

public class MPAndroidChartHelper {

    /**
     * 设置饼图数据
     * @param pieChart
     * @param entries 饼图显示数据
     * @param colorsList  饼图颜色
     * @param totalNum  图标统计总个数
     * @return
     */
    public static PieChart setPieChartData(PieChart pieChart, ArrayList<PieEntry> entries, ArrayList<Integer> colorsList, int totalNum) {
        // The data set label is empty, so the data set itself contributes no named legend entry;
        // callers give names through the legend entries instead.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        //设置饼块之间的间隔
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        //选中之后的距离，这个距离会把选中的饼块和其他的饼块分开半径
        dataSet.setSelectionShift(5);
        //设置饼块要显示的颜色，在这个之前首先要添加颜色，否则会无法显示,可以用t.rgb和int的颜色
        dataSet.setColors(colorsList);
        //设置distance的部分到圆中间的直线离x的距离,只有在setValuePosition(PieDataSet.ValuePosition)为surside才有效果
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        //设置数值连线两段的长度
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.7f);
        //数值显示在饼块外部
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Both the slice labels and the values sit outside the slices, which is why the value line
        // lengths and offset above take effect.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //设置是否把饼块的颜色当成显示数据的连线的颜色，如果为true的话，会覆盖setValueLineColor(int)的设置
        dataSet.setUsingSliceColorAsValueLineColor(false);
        //设置饼图数据
        PieData data = new PieData(dataSet);
        //设置饼图数据格式
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        // The same list is used for the value text as for the slices, so each value label is drawn
        // in the colour of its own slice.
        data.setValueTextColors(colorsList);
        data.setValueTypeface(Typeface.DEFAULT);

        //setCenterText(String)和setCenterTextSize(float)设置中间文字显示
        pieChart.setCenterTextTypeface(Typeface.DEFAULT);

        // For example, a totalNum of 25 gives the text "25", a line break, then the caption;
        // subText is "25" with length 2, so the span covers characters 0 to 2 and only the digits
        // are drawn at size 90 pixels.
        String centerText = totalNum + "\n总人数(人)";

        String subText = totalNum + "";
        SpannableString centerSpannable = new SpannableString(centerText);
        centerSpannable.setSpan(new AbsoluteSizeSpan(90), 0, subText.length(), 0);
        pieChart.setCenterText(centerSpannable);

        // Attaching the data comes after all formatting so the chart draws the finished data set,
        // and clearing highlights afterwards drops any slice left selected from earlier data.
        pieChart.setData(data);
        // undo all highlights
        pieChart.highlightValues(null);
        // The chart is redrawn at once so the new data and centre text appear without waiting for
        // another layout pass.
        pieChart.invalidate();
        return pieChart;
    }

    /**
     * 设置饼图样式
     * @param pieChart
     * @param isShowCenterText  是否显示中间文字
     * @return
     */
    public static PieChart setPieChartView(PieChart pieChart, boolean isShowCenterText){
        //设置没有数据的提示
        pieChart.setNoDataText(pieChart.getContext().getResources().getString(R.string.empty_data));
        //设置使用百分比显示
        pieChart.setUsePercentValues(true);
        /*描述信息setDraw(boolean)显示描述信息
         * setTextColor设置描述信息颜色
         * setTextSize设置描述信息字体大小
         * setPosition设置描述信息要显示的位置*/
        Description description = pieChart.getDescription();
        // The description is turned off so no default description text is drawn in a corner of the
        // chart.
        description.setEnabled(false);

        //获取/设置饼图的偏移量:设置饼图的左上右下的偏移量
        pieChart.setExtraOffsets(30, 20, 45, 10);
        //设置饼图中间是否绘制空心圆
        pieChart.setDrawHoleEnabled(isShowCenterText);
        //设置饼图中间圆圈的颜色
        pieChart.setHoleColor(Color.WHITE);
        //设置饼图中间是否显示文字
        pieChart.setDrawCenterText(isShowCenterText);
        pieChart.setDrawCenterText(isShowCenterText);
        //设置饼图中间透明圈的颜色
        pieChart.setTransparentCircleColor(Color.WHITE);
        //设置饼图中间透明圈的透明度[0,255]
        pieChart.setTransparentCircleAlpha(0);
        //设置饼图中间圆圈的半径
        pieChart.setHoleRadius(60f);
        //设置饼图中间透明圆圈的半径
        pieChart.setTransparentCircleRadius(55f);
        //设置饼图第一块开始的旋转角度
        pieChart.setRotationAngle(0);
        //设置饼图的旋转功能
        pieChart.setRotationEnabled(false);
        //设置拖动减速的摩擦系数
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        //设置饼图的item点击的高亮功能：设置点击某个饼块之后是否有突出效果。
        pieChart.setHighlightPerTapEnabled(true);
        // The values grow along the Y axis over 1000 milliseconds, easing in and out.
        pieChart.animateY(1000, Easing.EaseInOutQuad); //设置动画

        //设置饼块所显示内容的颜色
        pieChart.setEntryLabelColor(Color.BLACK);
        //设置饼块所显示内容的字体
        pieChart.setEntryLabelTypeface(Typeface.DEFAULT);
        //设置饼块所显示内容的字体大小
        pieChart.setEntryLabelTextSize(11f);

        // The same chart is returned, so this call can be chained with setPieChartData.
        return pieChart;
    }

    /**
     * 设置饼图标签样式:默认竖向内容标签样式
     * @param pieChart
     * @param legendEntryList 需要显示的标签数据
     * @return
     */
    public static Legend setPieChartLegend(PieChart pieChart, LegendEntry[] legendEntryList){
        // This overload always uses orientation type 0, the vertical legend on the right.
        Legend legend = setPieChartLegend(pieChart, legendEntryList, 0);
        return legend;
    }

    /**
     * 设置饼图标签样式
     * @param pieChart
     * @param legendEntryList 需要显示的标签数据
     * @param OrientationType 0:竖向内容标签样式   1:横向内容标签样式
     * @return
     */
    public static Legend setPieChartLegend(PieChart pieChart, LegendEntry[] legendEntryList, int OrientationType){
        //获取饼图标签
        Legend l = pieChart.getLegend();
        // A type other than 0 or 1 matches neither branch, so the legend keeps its current
        // alignment, orientation and spacing, and only the shared settings below are applied.
        if(OrientationType == 0){
            //设置内容的位置
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            //设置内容在右边
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            //设置竖屏显示
            l.setOrientation(Legend.LegendOrientation.VERTICAL);

            //设置所占单个宽度
            l.setXEntrySpace(7f);

            //设置所占单个高度
            l.setYEntrySpace(7f);

            //横向文字偏移：文字偏移量
            l.setYOffset(-35f);
            //竖向文字偏移:标签之间的文字偏移量
            l.setXOffset(6f);
        }else if (1 == OrientationType ){
            //设置内容的位置
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            //设置内容在左边
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            //设置横屏显示
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

            //设置所占单个宽度
            l.setXEntrySpace(15f);

            //设置所占单个高度
            l.setYEntrySpace(0f);

            //横向文字偏移：文字偏移量
            l.setYOffset(0f);
            //竖向文字偏移:标签之间的文字偏移量
            l.setXOffset(-51f);
        }

        //标签绘制在图表外部
        l.setDrawInside(false);

        //标签图形为圆形
        l.setForm(Legend.LegendForm.CIRCLE);

        //标签内容是否自动换行显示（默认是内容过长换行，而不是缩略小圆点）
        l.setWordWrapEnabled(true);

        // A null or empty array skips setCustom, so the legend keeps the entries the chart builds
        // from its data.
        if(legendEntryList != null && legendEntryList.length > 0){
            l.setCustom(legendEntryList);
        }

        //设置Legend可用
        l.setEnabled(true);

        // The legend object belongs to the chart, so the changes made here already apply to it,
        // and the return value is there for any further adjustment.
        return l;
    }
}
