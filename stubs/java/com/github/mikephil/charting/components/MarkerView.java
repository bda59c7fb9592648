// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A marker made of a layout (inflated into this view): subclasses fill its views in
 * refreshContent, and the chart draws it at the selected value, shifted by getOffset().
 */
public class MarkerView extends RelativeLayout implements IMarker {

    private final MPPointF mOffset = new MPPointF();
    private final MPPointF mOffsetForDraw = new MPPointF();
    private Chart mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        measureAndLayout();
    }

    private void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    /** The chart this marker is drawn on (used to keep it inside the chart). */
    public void setChartView(Chart chart) {
        mChart = chart;
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();
        mOffsetForDraw.x = offset.x;
        mOffsetForDraw.y = offset.y;
        int width = getWidth();
        int height = getHeight();
        if (posX + mOffsetForDraw.x < 0) {
            mOffsetForDraw.x = -posX;
        } else if (mChart != null && posX + width + mOffsetForDraw.x > mChart.getWidth()) {
            mOffsetForDraw.x = mChart.getWidth() - posX - width;
        }
        if (posY + mOffsetForDraw.y < 0) {
            mOffsetForDraw.y = -posY;
        } else if (mChart != null && posY + height + mOffsetForDraw.y > mChart.getHeight()) {
            mOffsetForDraw.y = mChart.getHeight() - posY - height;
        }
        return mOffsetForDraw;
    }

    /** Lays the marker out again for its new content; subclasses fill their views first, then call this. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
