// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** A line chart: each data set is a line through its entries in order, with circles on the points. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            // In this stub each set is drawn only as straight segments from point to point with no
            // fill, unlike MPAndroidChart, which also honours the data set's mode (cubic or
            // stepped) and its fill settings.
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = getPixelForValue(e.getX(), e.getY());
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            mRenderPaint.setColor(set.getColor());
            canvas.drawPath(path, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                float radius = dp(set.getCircleRadius());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float[] p = getPixelForValue(e.getX(), e.getY());
                    mRenderPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(p[0], p[1], radius, mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        // In this stub the hole is always white and half the circle's radius,
                        // unlike MPAndroidChart, which uses the data set's circle hole colour and
                        // hole radius.
                        mRenderPaint.setColor(Color.WHITE);
                        canvas.drawCircle(p[0], p[1], radius / 2f, mRenderPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHighlighted(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null) {
                continue;
            }
            float[] p = getPixelForValue(e.getX(), e.getY());
            h.setDraw(p[0], p[1]);
            // In this stub both lines are always drawn with the chart's highlight paint, unlike
            // MPAndroidChart, which takes the data set's highlight colour and can turn the
            // vertical and horizontal lines off separately.
            canvas.drawLine(p[0], mContentRect.top, p[0], mContentRect.bottom, mHighlightPaint);
            canvas.drawLine(mContentRect.left, p[1], mContentRect.right, p[1], mHighlightPaint);
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            mValuePaint.setTypeface(set.getValueTypeface());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] p = getPixelForValue(e.getX(), e.getY());
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(set.getValueFormatter().getPointLabel(e), p[0], p[1] - dp(set.getCircleRadius() + 2f), mValuePaint);
            }
        }
    }
}
