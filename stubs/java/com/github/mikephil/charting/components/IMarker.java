// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** What a chart draws at a selected value. */
public interface IMarker {

    /** Where the marker is drawn relative to the value's point. */
    MPPointF getOffset();

    /** The offset to use at this point (kept so the marker stays inside the chart). */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Called with the selected value each time before the marker is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the value at this point (pixels). */
    void draw(Canvas canvas, float posX, float posY);
}
