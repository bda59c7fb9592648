// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: holds its data, description (never drawn: the app switches it off), legend, marker
 * and the selected values, and draws them plainly (no animation). A tap selects the value nearest to
 * it (a tap on the selected value deselects it) and tells the OnChartValueSelectedListener; the
 * marker, if any, is drawn at each selected value after the data.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected boolean mHighLightPerTapEnabled = true;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected String mNoDataText = "No chart data available.";
    /** The marker drawn at selected values (null = none). */
    protected IMarker mMarker;
    /** The selected values (null or empty = none). */
    protected Highlight[] mIndicesToHighlight;
    protected Highlight mLastHighlighted;

    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    protected float mExtraBottomOffset;
    protected float mExtraLeftOffset;
    /** Where the data is drawn (pixels), after room for offsets, labels and legend. */
    protected final RectF mContentRect = new RectF();

    protected Paint mInfoPaint;
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Paint mValuePaint;
    protected Paint mRenderPaint;

    private float mDragDecelerationFrictionCoef = 0.9f;
    private int mAnimationDurationY;
    private Easing.EasingFunction mAnimationEasingY;
    private float mDownX;
    private float mDownY;
    private boolean mTapCandidate;
    private int mTouchSlop;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.DKGRAY);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ------------------------------------------------------------ data

    /** Sets the data to show (the selection is kept) and refreshes ranges and legend. */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Call after the data changed: recomputes the ranges and the legend built from the data. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcMinMax();
        mLegend.setEntries(computeLegendEntries());
        calculateOffsets();
        invalidate();
    }

    /** Recomputes the axis ranges from the data (charts with axes). */
    protected void calcMinMax() {
    }

    /** The legend built from the data: one entry per data set, per stack segment, or per pie slice. */
    protected List<LegendEntry> computeLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set instanceof IPieDataSet) {
                IPieDataSet pie = (IPieDataSet) set;
                for (int i = 0; i < pie.getEntryCount(); i++) {
                    entries.add(new LegendEntry(pie.getEntryForIndex(i).getLabel(), Legend.LegendForm.DEFAULT,
                            Float.NaN, Float.NaN, null, pie.getColor(i)));
                }
            } else if (set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()) {
                IBarDataSet bar = (IBarDataSet) set;
                String[] labels = bar.getStackLabels();
                for (int i = 0; i < bar.getStackSize(); i++) {
                    String label = i < labels.length ? labels[i] : null;
                    entries.add(new LegendEntry(label, Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, bar.getColor(i)));
                }
            } else {
                entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT, Float.NaN, Float.NaN, null, set.getColor()));
            }
        }
        return entries;
    }

    // ------------------------------------------------------------ settings

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** Extra room (dp) around the drawn chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
        calculateOffsets();
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, newValue));
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /** Markers are always drawn (the app never turns them off). */
    public boolean isDrawMarkersEnabled() {
        return true;
    }

    /** Kept only: the stand-in draws the final chart at once. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        mAnimationDurationY = durationMillis;
        mAnimationEasingY = easing;
        invalidate();
    }

    // ------------------------------------------------------------ selection

    /** Selects this value (null = none) without telling the listener. */
    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /**
     * Selects this value (null, or one that matches no entry, clears the selection); with
     * callListener, then tells the listener: onValueSelected with the entry, or onNothingSelected.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null) {
            mIndicesToHighlight = null;
            high = null;
        } else {
            e = mData.getEntryForHighlight(high);
            if (e == null) {
                mIndicesToHighlight = null;
                high = null;
            } else {
                mIndicesToHighlight = new Highlight[]{high};
            }
        }
        mLastHighlighted = high;
        if (callListener && mSelectionListener != null) {
            if (valuesToHighlight()) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    /** Sets the selected values (null = none) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        mLastHighlighted = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    /** True when a value is selected. */
    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The value nearest to this point of the view (pixels), or null when there is none. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where (pixels) the marker for this selected value goes: {x, y}. */
    protected abstract float[] getMarkerPosition(Highlight high);

    // ------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !mHighLightPerTapEnabled || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mTapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop || Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mTapCandidate = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mTapCandidate) {
                    performClick();
                    tapAt(event.getX(), event.getY());
                }
                mTapCandidate = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mTapCandidate = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap: selects the nearest value and tells the listener; a tap on the selected value deselects it. */
    protected void tapAt(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || h.equalTo(mLastHighlighted)) {
            highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
    }

    // ------------------------------------------------------------ layout and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int min = (int) dp(50f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(min, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(min, heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    /** True when the point (pixels) is inside the area where the data is drawn. */
    public boolean isInBounds(float x, float y) {
        return x >= mContentRect.left - 1 && x <= mContentRect.right + 1
                && y >= mContentRect.top - 1 && y <= mContentRect.bottom + 1;
    }

    /** Sets the content rect: the view minus padding, extra offsets, the legend's room and what subclasses add. */
    public void calculateOffsets() {
        float left = getPaddingLeft() + dp(mExtraLeftOffset);
        float top = getPaddingTop() + dp(mExtraTopOffset);
        float right = getWidth() - getPaddingRight() - dp(mExtraRightOffset);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset);
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() && mLegend.getEntries().length > 0) {
            if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
                float w = legendWidth() + dp(mLegend.getXOffset());
                if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                    left += w;
                } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                    right -= w;
                }
            } else {
                float h = legendRows(right - left).size() * legendLineHeight() + dp(Math.max(0f, mLegend.getYOffset()));
                if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                    top += h;
                } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                    bottom -= h;
                }
            }
        }
        mContentRect.set(left, top, Math.max(left, right), Math.max(top, bottom));
        offsetContent(mContentRect);
    }

    /** Lets subclasses take room (axis labels) from the content rect. */
    protected void offsetContent(RectF content) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        calculateOffsets();
        drawChart(canvas);
        drawLegend(canvas);
        drawMarkers(canvas);
    }

    /** Draws the data (and axes) into the content rect. */
    protected abstract void drawChart(Canvas canvas);

    /** Draws the marker at each selected value (after refreshContent with its entry). */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            float[] pos = getMarkerPosition(highlight);
            if (!isInBounds(pos[0], pos[1])) {
                continue;
            }
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    // ------------------------------------------------------------ legend

    private void prepareLegendPaint() {
        mLegendLabelPaint.setTextSize(dp(mLegend.getTextSize()));
        mLegendLabelPaint.setColor(mLegend.getTextColor());
    }

    private float legendLineHeight() {
        prepareLegendPaint();
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(mLegend.getFormSize())) + dp(mLegend.getYEntrySpace());
    }

    private float legendEntryWidth(LegendEntry entry) {
        prepareLegendPaint();
        float w = 0f;
        if (formOf(entry) != Legend.LegendForm.NONE) {
            w += formSizeOf(entry) + dp(mLegend.getFormToTextSpace());
        }
        if (entry.label != null) {
            w += mLegendLabelPaint.measureText(entry.label);
        }
        return w;
    }

    private float legendWidth() {
        float w = 0f;
        for (LegendEntry entry : mLegend.getEntries()) {
            w = Math.max(w, legendEntryWidth(entry));
        }
        return w;
    }

    /** The entries in rows for a horizontal legend of this width (one row unless word wrap is on). */
    private List<List<LegendEntry>> legendRows(float width) {
        List<List<LegendEntry>> rows = new ArrayList<>();
        List<LegendEntry> row = new ArrayList<>();
        float rowWidth = 0f;
        for (LegendEntry entry : mLegend.getEntries()) {
            float w = legendEntryWidth(entry) + dp(mLegend.getXEntrySpace());
            if (mLegend.isWordWrapEnabled() && !row.isEmpty() && rowWidth + w > width) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0f;
            }
            row.add(entry);
            rowWidth += w;
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private Legend.LegendForm formOf(LegendEntry entry) {
        return entry.form == null || entry.form == Legend.LegendForm.DEFAULT ? mLegend.getForm() : entry.form;
    }

    private float formSizeOf(LegendEntry entry) {
        return dp(Float.isNaN(entry.formSize) ? mLegend.getFormSize() : entry.formSize);
    }

    protected void drawLegend(Canvas canvas) {
        LegendEntry[] entries = mLegend.getEntries();
        if (!mLegend.isEnabled() || entries.length == 0) {
            return;
        }
        prepareLegendPaint();
        float lineHeight = legendLineHeight();
        float xOffset = dp(mLegend.getXOffset());
        float yOffset = dp(mLegend.getYOffset());
        List<List<LegendEntry>> rows = new ArrayList<>();
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            for (LegendEntry entry : entries) {
                List<LegendEntry> row = new ArrayList<>();
                row.add(entry);
                rows.add(row);
            }
        } else {
            rows = legendRows(getWidth() - getPaddingLeft() - getPaddingRight() - 2 * Math.abs(xOffset));
        }
        float blockHeight = rows.size() * lineHeight;
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                // a legend beside the chart is measured from the content area's top (inside the extra
                // offsets), as the library measures it; it stays inside the view, so every entry shows
                top = Math.max(getPaddingTop(), (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL
                        && mLegend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER
                        ? mContentRect.top : getPaddingTop()) + yOffset);
                break;
            case CENTER:
                top = (getHeight() - blockHeight) / 2f + yOffset;
                break;
            default:
                top = getHeight() - getPaddingBottom() - blockHeight - yOffset;
                break;
        }
        Paint.FontMetrics fm = mLegendLabelPaint.getFontMetrics();
        for (int r = 0; r < rows.size(); r++) {
            List<LegendEntry> row = rows.get(r);
            float rowWidth = 0f;
            for (LegendEntry entry : row) {
                rowWidth += legendEntryWidth(entry) + dp(mLegend.getXEntrySpace());
            }
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case LEFT:
                    x = getPaddingLeft() + xOffset;
                    break;
                case CENTER:
                    x = (getWidth() - rowWidth) / 2f;
                    break;
                default:
                    x = getWidth() - getPaddingRight() - xOffset - (mLegend.getOrientation()
                            == Legend.LegendOrientation.VERTICAL ? legendWidth() : rowWidth);
                    break;
            }
            float centerY = top + r * lineHeight + lineHeight / 2f;
            for (LegendEntry entry : row) {
                Legend.LegendForm form = formOf(entry);
                float size = formSizeOf(entry);
                if (form != Legend.LegendForm.NONE) {
                    if (form != Legend.LegendForm.EMPTY) {
                        mLegendFormPaint.setColor(entry.formColor);
                        if (form == Legend.LegendForm.CIRCLE) {
                            canvas.drawCircle(x + size / 2f, centerY, size / 2f, mLegendFormPaint);
                        } else if (form == Legend.LegendForm.LINE) {
                            canvas.drawRect(x, centerY - dp(1f), x + size, centerY + dp(1f), mLegendFormPaint);
                        } else {
                            canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mLegendFormPaint);
                        }
                    }
                    x += size + dp(mLegend.getFormToTextSpace());
                }
                if (entry.label != null) {
                    mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(entry.label, x, centerY - (fm.ascent + fm.descent) / 2f, mLegendLabelPaint);
                    x += mLegendLabelPaint.measureText(entry.label);
                }
                x += dp(mLegend.getXEntrySpace());
            }
        }
    }
}
