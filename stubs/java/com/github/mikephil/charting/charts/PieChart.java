// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * A pie chart: one slice per entry, in order clockwise from the rotation angle (0 = 3 o'clock),
 * each sized by its share of the sum; optionally a hole with a centre text. A highlight's x is its
 * slice's index; a selected slice is drawn moved out by the data set's selection shift.
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private Typeface mCenterTextTypeface;
    private float mCenterTextSize = 12f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private int mEntryLabelColor = Color.WHITE;
    private Typeface mEntryLabelTypeface;
    private float mEntryLabelTextSize = 13f;
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ------------------------------------------------------------ settings

    /** Slice value texts show each slice's percent of the sum instead of its value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** The text in the hole (its spans, e.g. sizes, are kept). */
    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public void setCenterTextTypeface(Typeface tf) {
        mCenterTextTypeface = tf;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    /** Alpha (0-255) of the ring drawn around the hole. */
    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    /** Turning the pie by touch (the stand-in does not turn it; the setting is kept). */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTypeface(Typeface tf) {
        mEntryLabelTypeface = tf;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = Math.max(6f, Math.min(24f, sizeDp));
    }

    // ------------------------------------------------------------ geometry

    private IPieDataSet set() {
        return mData == null ? null : mData.getDataSet();
    }

    private float shiftPx() {
        IPieDataSet set = set();
        return set == null ? 0f : dp(set.getSelectionShift());
    }

    private boolean outsideLabels() {
        IPieDataSet set = set();
        return set != null && (set.getYValuePosition() == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getXValuePosition() == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE);
    }

    /** The pie's radius in pixels (room is left for the selection shift and outside labels). */
    public float getRadius() {
        float r = Math.min(mContentRect.width(), mContentRect.height()) / 2f - shiftPx();
        if (outsideLabels()) {
            r *= 0.75f;
        }
        return Math.max(r, 0f);
    }

    public float[] getCenter() {
        return new float[]{mContentRect.centerX(), mContentRect.centerY()};
    }

    /** Start angle and sweep (degrees) of each slice. */
    private float[][] sliceAngles() {
        IPieDataSet set = set();
        int n = set == null ? 0 : set.getEntryCount();
        float[][] angles = new float[n][2];
        float sum = 0f;
        for (int i = 0; i < n; i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        float angle = mRotationAngle;
        for (int i = 0; i < n; i++) {
            float sweep = sum == 0f ? 0f : 360f * Math.abs(set.getEntryForIndex(i).getY()) / sum;
            angles[i][0] = angle;
            angles[i][1] = sweep;
            angle += sweep;
        }
        return angles;
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    private float[] pointAt(float angleDeg, float radius, float shift) {
        double a = Math.toRadians(angleDeg);
        float[] c = getCenter();
        return new float[]{
                (float) (c[0] + (radius + shift) * Math.cos(a)),
                (float) (c[1] + (radius + shift) * Math.sin(a))};
    }

    /** The middle of the selected slice (between the hole's edge and the rim). */
    @Override
    protected float[] getMarkerPosition(Highlight high) {
        float[][] angles = sliceAngles();
        int index = (int) high.getX();
        if (index < 0 || index >= angles.length) {
            return new float[]{high.getDrawX(), high.getDrawY()};
        }
        float r = getRadius();
        float inner = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        float[] p = pointAt(angles[index][0] + angles[index][1] / 2f, (inner + r) / 2f, shiftPx());
        high.setDraw(p[0], p[1]);
        return p;
    }

    /** The slice under the point (none outside the pie). */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = set();
        if (set == null) {
            return null;
        }
        float[] c = getCenter();
        double distance = Math.hypot(x - c[0], y - c[1]);
        if (distance > getRadius() + shiftPx()) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
        float rel = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float[][] angles = sliceAngles();
        float start = 0f;
        for (int i = 0; i < angles.length; i++) {
            if (rel >= start && rel < start + angles[i][1]) {
                return new Highlight(i, set.getEntryForIndex(i).getY(), 0);
            }
            start += angles[i][1];
        }
        return null;
    }

    // ------------------------------------------------------------ drawing

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = set();
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        float[] c = getCenter();
        float r = getRadius();
        float[][] angles = sliceAngles();
        float gap = set.getSliceSpace();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < angles.length; i++) {
            if (angles[i][1] == 0f) {
                continue;
            }
            float shift = isHighlighted(i) ? shiftPx() : 0f;
            float[] o = pointAt(angles[i][0] + angles[i][1] / 2f, 0f, shift);
            mCircleBox.set(o[0] - r, o[1] - r, o[0] + r, o[1] + r);
            mRenderPaint.setColor(set.getColor(i));
            // In this stub the slice space is used as degrees of arc, so the gap widens towards
            // the rim, unlike MPAndroidChart, where it is a width in dp and gives a gap of even
            // width along the slice.
            float sliceGap = angles.length > 1 ? Math.min(gap, angles[i][1] / 2f) : 0f;
            canvas.drawArc(mCircleBox, angles[i][0] + sliceGap / 2f, angles[i][1] - sliceGap, true, mRenderPaint);
        }
        if (mDrawHole) {
            mRenderPaint.setColor(mTransparentCircleColor);
            mRenderPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(c[0], c[1], r * mTransparentCircleRadiusPercent / 100f, mRenderPaint);
            mRenderPaint.setColor(mHoleColor);
            canvas.drawCircle(c[0], c[1], r * mHoleRadiusPercent / 100f, mRenderPaint);
            if (mDrawCenterText && mCenterText.length() > 0) {
                drawCenterText(canvas, c, r * mHoleRadiusPercent / 100f);
            }
        }
        drawValues(canvas, set, angles, r);
    }

    private void drawCenterText(Canvas canvas, float[] c, float holeRadius) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp(mCenterTextSize));
        paint.setTypeface(mCenterTextTypeface);
        int width = Math.max(1, (int) (holeRadius * 1.4f));
        StaticLayout layout = StaticLayout.Builder.obtain(mCenterText, 0, mCenterText.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        int save = canvas.save();
        canvas.translate(c[0] - width / 2f, c[1] - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void drawValues(Canvas canvas, IPieDataSet set, float[][] angles, float r) {
        float sum = mData.getYValueSum();
        float inner = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(mEntryLabelColor);
        labelPaint.setTypeface(mEntryLabelTypeface);
        labelPaint.setTextSize(dp(mEntryLabelTextSize));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(dp(set.getValueTextSize()));
        mValuePaint.setTypeface(set.getValueTypeface());
        boolean valueOutside = set.getYValuePosition() == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE;
        boolean labelOutside = set.getXValuePosition() == com.github.mikephil.charting.data.PieDataSet.ValuePosition.OUTSIDE_SLICE;
        for (int i = 0; i < angles.length; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float mid = angles[i][0] + angles[i][1] / 2f;
            float shift = isHighlighted(i) ? shiftPx() : 0f;
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? (sum == 0f ? 0f : e.getY() / sum * 100f) : e.getY();
                // In this stub an outside value or label is only placed at 1.2 times the radius
                // with no line joining it to its slice, unlike MPAndroidChart, which by default
                // draws a value line from the slice out to the text.
                float[] p = pointAt(mid, valueOutside ? r * 1.2f : (inner + r) / 2f, shift);
                mValuePaint.setColor(set.getValueTextColor(i));
                canvas.drawText(set.getValueFormatter().getPieLabel(value, e), p[0], p[1], mValuePaint);
            }
            if (e.getLabel() != null) {
                float[] p = pointAt(mid, labelOutside ? r * 1.2f : (inner + r) / 2f, shift);
                boolean sameSpot = set.isDrawValuesEnabled() && valueOutside == labelOutside;
                canvas.drawText(e.getLabel(), p[0], p[1] + (sameSpot ? labelPaint.getTextSize() : 0f), labelPaint);
            }
        }
    }
}
