// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/** One legend line: a label with a coloured form (circle, square, line or none). */
public class LegendEntry {

    public String label;
    public Legend.LegendForm form;
    public float formSize;
    public int formColor;

    /** formLineWidth and formLineDashEffect are taken but not used (a LINE form is drawn as a plain bar). */
    public LegendEntry(String label, Legend.LegendForm form, float formSize, float formLineWidth,
                       DashPathEffect formLineDashEffect, int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formColor = formColor;
    }
}
