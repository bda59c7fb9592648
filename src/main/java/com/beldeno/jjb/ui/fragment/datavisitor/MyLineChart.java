/*
 * Extends the MPAndroidChart line chart so a highlighted point gets up to three markers instead of
 * one: a ring and a dot drawn centred on the point, with a details bubble between them. Callers
 * hand the markers in through the setters. For each highlighted entry inside the content area,
 * drawMarkers draws the ring, the bubble and the dot in that order, so the dot sits on top.
 * Leaving the window drops all three references, so callers test isMarkerAllNull and set them
 * again.
 */
package com.beldeno.jjb.ui.fragment.datavisitor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.beldeno.jjb.ui.fragment.datavisitor.marker.DetailsMarkerView;
import com.beldeno.jjb.ui.fragment.datavisitor.marker.PositionMarker;
import com.beldeno.jjb.ui.fragment.datavisitor.marker.RoundMarker;

/**
 * 访客折线图：点击某一点时在该点上画三个覆盖物：圆环(PositionMarker)、详情气泡(DetailsMarkerView)、圆点(RoundMarker)。
 * 图表离开窗口时覆盖物被回收，isMarkerAllNull() 为 true，使用者需重新创建。
 */
public class MyLineChart extends LineChart {

    private DetailsMarkerView mDetailsMarkerView;
    private PositionMarker mPositionMarker;
    private RoundMarker mRoundMarker;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDetailsMarkerView(DetailsMarkerView detailsMarkerView) {
        this.mDetailsMarkerView = detailsMarkerView;
    }

    public void setPositionMarker(PositionMarker positionMarker) {
        this.mPositionMarker = positionMarker;
    }

    public void setRoundMarker(RoundMarker roundMarker) {
        this.mRoundMarker = roundMarker;
    }

    /**
     * @return true when no marker is set (never created, or released when the chart left the window)
     */
    public boolean isMarkerAllNull() {
        return mDetailsMarkerView == null && mPositionMarker == null && mRoundMarker == null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 回收覆盖物
        mDetailsMarkerView = null;
        mPositionMarker = null;
        mRoundMarker = null;
    }

    /**
     * Draws the three markers at each highlighted entry: the ring first, then the details bubble
     * above the point, the dot last.
     */
    @Override
    protected void drawMarkers(Canvas canvas) {
        // Skips drawing when no marker is set, markers are switched off, or nothing is
        // highlighted; a single null marker is skipped later instead.
        if (isMarkerAllNull() || !isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            // Pixel position of the highlighted point; points scrolled or zoomed outside the
            // content bounds get no markers.
            float[] pos = getMarkerPosition(highlight);
            if (!isInBounds(pos[0], pos[1])) {
                continue;
            }
            drawCentred(mPositionMarker, canvas, e, highlight, pos);
            if (mDetailsMarkerView != null) {
                mDetailsMarkerView.refreshContent(e, highlight);
                // The bubble is given the raw point and places itself, unlike the ring and dot,
                // which are centred here.
                mDetailsMarkerView.draw(canvas, pos[0], pos[1]);
            }
            drawCentred(mRoundMarker, canvas, e, highlight, pos);
        }
    }

    private void drawCentred(MarkerView marker, Canvas canvas, Entry e, Highlight highlight, float[] pos) {
        if (marker == null) {
            return;
        }
        marker.refreshContent(e, highlight);
        // Shifts the marker by half its size so its centre lands on the point, e.g. a 20x20 marker
        // at (100, 50) is drawn from (90, 40).
        marker.draw(canvas, pos[0] - marker.getWidth() / 2f, pos[1] - marker.getHeight() / 2f);
    }
}
