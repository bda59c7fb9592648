// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.components;

/** A vertical axis (left or right) of a bar or line chart. */
public class YAxis extends AxisBase {

    public YAxis() {
        mXOffset = 0f;
    }
}
