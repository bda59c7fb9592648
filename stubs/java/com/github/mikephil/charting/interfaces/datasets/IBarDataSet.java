// Stand-in for MPAndroidChart 3.1.0 (not served at this API): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** A bar series; its bars may be stacks. */
public interface IBarDataSet extends IDataSet<BarEntry> {

    boolean isStacked();

    /** The most values any bar's stack holds (1 when none is stacked). */
    int getStackSize();

    String[] getStackLabels();
}
