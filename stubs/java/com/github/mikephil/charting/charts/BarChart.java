// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart: each entry is a bar barWidth wide around its x; a stacked entry is a stack of
 * segments, bottom first, coloured by the data set's colours in order.
 */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBarEnabled;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /** Whether a tap selects the whole stack rather than the tapped segment. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    /** Widens the x range by half a bar on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        if (mData != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void calcXRange(float xMin, float xMax) {
        if (mFitBars) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(xMin - half, xMax + half);
        } else {
            mXAxis.calculate(xMin, xMax);
        }
    }

    @Override
    protected Highlight highlightFor(Entry e, int dataSetIndex, float y) {
        BarEntry bar = (BarEntry) e;
        if (mHighlightFullBarEnabled || bar.getYVals() == null) {
            return new Highlight(e.getX(), e.getY(), dataSetIndex);
        }
        // Running sums from zero pick the segment, matching how this stub draws stacks;
        // MPAndroidChart instead matches the value against segment ranges that place negative
        // values below zero.
        float value = getValueYForPixel(y);
        float[] vals = bar.getYVals();
        float sum = 0f;
        int stack = vals.length - 1;
        for (int k = 0; k < vals.length; k++) {
            sum += vals[k];
            if (value <= sum) {
                stack = k;
                break;
            }
        }
        return new Highlight(e.getX(), e.getY(), dataSetIndex, Math.max(stack, 0));
    }

    private float baseline() {
        float zero = Math.max(mAxisLeft.getAxisMinimum(), Math.min(0f, mAxisLeft.getAxisMaximum()));
        return getPixelForValue(0f, zero)[1];
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = getPixelForValue(e.getX() - half, 0f)[0];
                float right = getPixelForValue(e.getX() + half, 0f)[0];
                if (mDrawBarShadow) {
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContentRect.top, right, mContentRect.bottom, mRenderPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColor(i));
                    float top = getPixelForValue(0f, e.getY())[1];
                    canvas.drawRect(left, Math.min(top, baseline()), right, Math.max(top, baseline()), mRenderPaint);
                } else {
                    // Each segment starts where the last one ended, so negative segments run back
                    // down the stack; MPAndroidChart stacks negatives downward from zero, apart
                    // from the positive ones.
                    float sum = 0f;
                    for (int k = 0; k < vals.length; k++) {
                        float bottom = getPixelForValue(0f, sum)[1];
                        sum += vals[k];
                        float top = getPixelForValue(0f, sum)[1];
                        mRenderPaint.setColor(set.getColor(k));
                        canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), mRenderPaint);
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
        float half = mData.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        // Fixed translucent black; MPAndroidChart takes the colour and alpha from the data set's
        // highlight settings.
        mRenderPaint.setColor(Color.argb(120, 0, 0, 0));
        for (Highlight h : mIndicesToHighlight) {
            Entry entry = mData.getEntryForHighlight(h);
            if (!(entry instanceof BarEntry)) {
                continue;
            }
            BarEntry e = (BarEntry) entry;
            float left = getPixelForValue(e.getX() - half, 0f)[0];
            float right = getPixelForValue(e.getX() + half, 0f)[0];
            float from = 0f;
            float to = e.getY();
            float[] vals = e.getYVals();
            if (vals != null && h.isStacked() && !mHighlightFullBarEnabled && h.getStackIndex() < vals.length) {
                for (int k = 0; k < h.getStackIndex(); k++) {
                    from += vals[k];
                }
                to = from + vals[h.getStackIndex()];
            }
            float a = getPixelForValue(0f, from)[1];
            float b = getPixelForValue(0f, to)[1];
            canvas.drawRect(left, Math.min(a, b), right, Math.max(a, b), mRenderPaint);
            float[] top = getPixelForValue(e.getX(), e.getY());
            h.setDraw(top[0], top[1]);
        }
    }

    @Override
    protected void drawValues(Canvas canvas) {
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            mValuePaint.setTypeface(set.getValueTypeface());
            float gap = dp(4.5f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float px = getPixelForValue(e.getX(), 0f)[0];
                mValuePaint.setColor(set.getValueTextColor(i));
                float[] vals = e.getYVals();
                if (vals == null) {
                    float top = getPixelForValue(0f, e.getY())[1];
                    // The offset ignores the value's sign; MPAndroidChart puts a negative bar's
                    // text on the far side of the bar's end.
                    float py = mDrawValueAboveBar ? top - gap : top + gap + mValuePaint.getTextSize();
                    canvas.drawText(set.getValueFormatter().getBarLabel(e), px, py, mValuePaint);
                } else {
                    float sum = 0f;
                    for (float v : vals) {
                        float bottom = getPixelForValue(0f, sum)[1];
                        sum += v;
                        float top = getPixelForValue(0f, sum)[1];
                        // Skipping zero or short segments and centring labels inside them are this
                        // stub's own; MPAndroidChart writes every segment's value at its end,
                        // offset as for single bars.
                        if (v == 0f || bottom - top < mValuePaint.getTextSize()) {
                            continue;
                        }
                        float py = mDrawValueAboveBar ? top - gap : (top + bottom) / 2f + mValuePaint.getTextSize() / 3f;
                        canvas.drawText(set.getValueFormatter().getBarStackedLabel(v, e), px, py, mValuePaint);
                    }
                }
            }
        }
    }
}
