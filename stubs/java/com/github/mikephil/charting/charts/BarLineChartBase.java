// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and two y axes (values are drawn against the left one's range). Maps
 * values to pixels in the content rect, and draws grid, axis lines and labels around the data.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawGridBackground;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected int mMaxVisibleCount = 100;
    protected Paint mAxisPaint;
    protected Paint mHighlightPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis();
        mAxisRight = new YAxis();
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
        mHighlightPaint.setStrokeWidth(dp(1f));
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Scaling on both axes (the stand-in does not zoom; the setting is kept). */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Value texts are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    // ------------------------------------------------------------ ranges and pixels

    @Override
    protected void calcMinMax() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (mData.getEntryCount() == 0) {
            xMin = 0f;
            xMax = 0f;
        }
        calcXRange(xMin, xMax);
        // Both axes get the range of all data sets together; MPAndroidChart gives each axis only
        // the data sets that depend on it.
        float yMin = mData.getEntryCount() == 0 ? 0f : mData.getYMin();
        float yMax = mData.getEntryCount() == 0 ? 0f : mData.getYMax();
        float space = Math.abs(yMax - yMin) * 0.1f;
        mAxisLeft.calculate(yMin - space, yMax + space);
        mAxisRight.calculate(yMin - space, yMax + space);
    }

    protected void calcXRange(float xMin, float xMax) {
        mXAxis.calculate(xMin, xMax);
    }

    /** The pixel point {x, y} of a value (against the left axis). */
    public float[] getPixelForValue(float x, float y) {
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float yRange = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        float px = mContentRect.left + (xRange == 0f ? 0f : (x - mXAxis.getAxisMinimum()) / xRange * mContentRect.width());
        float py = mContentRect.bottom - (yRange == 0f ? 0f : (y - mAxisLeft.getAxisMinimum()) / yRange * mContentRect.height());
        return new float[]{px, py};
    }

    /** The x value at this pixel column. */
    public float getValueXForPixel(float px) {
        float w = mContentRect.width();
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mXAxis.getAxisMinimum() + (w == 0f ? 0f : (px - mContentRect.left) / w * xRange);
    }

    /** The y value (left axis) at this pixel row. */
    public float getValueYForPixel(float py) {
        float h = mContentRect.height();
        float yRange = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return mAxisLeft.getAxisMinimum() + (h == 0f ? 0f : (mContentRect.bottom - py) / h * yRange);
    }

    /** The selected value's point: its entry's x and y (for a bar, the top of its bar). */
    @Override
    protected float[] getMarkerPosition(Highlight high) {
        Entry e = mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            return new float[]{high.getDrawX(), high.getDrawY()};
        }
        float[] pos = getPixelForValue(e.getX(), e.getY());
        high.setDraw(pos[0], pos[1]);
        return pos;
    }

    /** The entry nearest in x to the point (of the data sets, the one nearest in pixels). */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = getValueXForPixel(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntryForXValue(xValue, Float.NaN);
            float[] p = getPixelForValue(e.getX(), e.getY());
            // No distance limit applies here; MPAndroidChart drops candidates farther than its
            // maximum highlight distance, 500 dp by default, so a far tap there selects nothing.
            float d = (float) Math.hypot(p[0] - x, p[1] - y);
            if (d < bestDistance) {
                bestDistance = d;
                best = highlightFor(e, i, y);
            }
        }
        return best;
    }

    /** The highlight for a tapped entry of data set dataSetIndex, tapped at pixel row y. */
    protected Highlight highlightFor(Entry e, int dataSetIndex, float y) {
        return new Highlight(e.getX(), e.getY(), dataSetIndex);
    }

    // ------------------------------------------------------------ drawing

    @Override
    protected void offsetContent(RectF content) {
        Paint.FontMetrics fm = labelMetrics();
        float textHeight = fm.descent - fm.ascent;
        // 10 dp here; MPAndroidChart's default minimum offset is 15 dp.
        float min = dp(10f);
        content.left += min;
        content.right -= min;
        content.top += min;
        content.bottom -= min;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            content.left += widestYLabel(mAxisLeft) + dp(mAxisLeft.getXOffset()) + dp(4f);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            content.right -= widestYLabel(mAxisRight) + dp(mAxisRight.getXOffset()) + dp(4f);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float room = textHeight + Math.max(0f, dp(mXAxis.getYOffset()));
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                content.bottom -= room;
            }
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                content.top += room;
            }
        }
        if (content.right < content.left) {
            content.right = content.left;
        }
        if (content.bottom < content.top) {
            content.bottom = content.top;
        }
    }

    private Paint.FontMetrics labelMetrics() {
        mAxisPaint.setTextSize(dp(mXAxis.getTextSize()));
        return mAxisPaint.getFontMetrics();
    }

    private float widestYLabel(YAxis axis) {
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (float v : yLabelValues(axis)) {
            w = Math.max(w, mAxisPaint.measureText(axis.getFormattedLabel(v)));
        }
        return w;
    }

    /** Five evenly spread label values from the axis minimum to its maximum. */
    private float[] yLabelValues(YAxis axis) {
        // MPAndroidChart instead picks rounded steps from the axis label count (six by default),
        // so the tick values and the label widths measured from them differ.
        float[] values = new float[5];
        float step = (axis.getAxisMaximum() - axis.getAxisMinimum()) / 4f;
        for (int i = 0; i < 5; i++) {
            values[i] = axis.getAxisMinimum() + i * step;
        }
        return values;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, mRenderPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        drawHighlighted(canvas);
        canvas.restoreToCount(save);
        if (mData.getEntryCount() < mMaxVisibleCount) {
            drawValues(canvas);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float yRange = axis.getAxisMaximum() - axis.getAxisMinimum();
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        mAxisPaint.setColor(axis.getTextColor());
        mAxisPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v : yLabelValues(axis)) {
            float py = mContentRect.bottom - (yRange == 0f ? 0f : (v - axis.getAxisMinimum()) / yRange * mContentRect.height());
            if (axis.isDrawGridLinesEnabled()) {
                mRenderPaint.setColor(axis.getGridColor());
                mRenderPaint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(mContentRect.left, py, mContentRect.right, py, mRenderPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float px = left ? mContentRect.left - dp(4f) - dp(axis.getXOffset()) : mContentRect.right + dp(4f) + dp(axis.getXOffset());
                canvas.drawText(axis.getFormattedLabel(v), px, py + mAxisPaint.getTextSize() / 3f, mAxisPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mRenderPaint.setColor(axis.getAxisLineColor());
            mRenderPaint.setStrokeWidth(dp(1f));
            float x = left ? mContentRect.left : mContentRect.right;
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mRenderPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Inside positions are drawn outside the content rect like their plain counterparts;
        // MPAndroidChart draws TOP_INSIDE and BOTTOM_INSIDE labels within the chart area.
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        // Labels fall on every multiple of the granularity, capped at 200 steps; MPAndroidChart
        // spaces them by its label count and uses granularity only as the smallest allowed step.
        float step = Math.max(mXAxis.getGranularity(), 1e-3f);
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        if (xRange / step > 200) {
            step = xRange / 200;
        }
        Paint.FontMetrics fm = labelMetrics();
        mAxisPaint.setColor(mXAxis.getTextColor());
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        float first = (float) Math.ceil(mXAxis.getAxisMinimum() / step) * step;
        for (float v = first; v <= mXAxis.getAxisMaximum() + 1e-4f; v += step) {
            float px = getPixelForValue(v, 0f)[0];
            if (mXAxis.isDrawGridLinesEnabled()) {
                mRenderPaint.setColor(mXAxis.getGridColor());
                mRenderPaint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(px, mContentRect.top, px, mContentRect.bottom, mRenderPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float py = bottom ? mContentRect.bottom + dp(mXAxis.getYOffset()) - fm.ascent
                        : mContentRect.top - dp(mXAxis.getYOffset()) - fm.descent;
                canvas.drawText(mXAxis.getFormattedLabel(v), px, py, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mRenderPaint.setColor(mXAxis.getAxisLineColor());
            mRenderPaint.setStrokeWidth(dp(1f));
            float y = bottom ? mContentRect.bottom : mContentRect.top;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mRenderPaint);
        }
    }

    /** Draws the data sets into the content rect. */
    protected abstract void drawData(Canvas canvas);

    /** Marks the selected values. */
    protected abstract void drawHighlighted(Canvas canvas);

    /** Draws the value texts. */
    protected abstract void drawValues(Canvas canvas);
}
