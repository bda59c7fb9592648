// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.utils;

/** Ready-made colour lists for data sets. */
public class ColorTemplate {

    /** Green, amber, red, blue (the Material palette's 500 shades). */
    public static final int[] MATERIAL_COLORS = {
            0xFF4CAF50, 0xFFFFC107, 0xFFF44336, 0xFF2196F3
    };

    private ColorTemplate() {
    }
}
