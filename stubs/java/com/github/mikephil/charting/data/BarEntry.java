// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * A bar: a stack of values (bottom to top) whose y is their sum. The third constructor
 * argument (the library's icon, which the app passes as null) is not used.
 */
public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float[] vals, Drawable icon) {
        super(x, sum(vals));
        mYVals = vals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }

    /** The stack's values, bottom first, or null for a single value. */
    public float[] getYVals() {
        return mYVals;
    }
}
