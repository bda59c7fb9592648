// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * A pie slice: its value (the y) and a label. The third constructor argument (the library's icon,
 * which the app passes as null) is not used.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, String label, Drawable icon) {
        this(value, label);
    }

    public String getLabel() {
        return label;
    }
}
