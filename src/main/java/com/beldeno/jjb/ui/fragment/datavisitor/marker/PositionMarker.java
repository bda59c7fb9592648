/*
 * Chart marker that only inflates the round item layout, keeping MarkerView's default content
 * refresh and offset.
 */
package com.beldeno.jjb.ui.fragment.datavisitor.marker;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.beldeno.jjb.R;

public class PositionMarker extends MarkerView {
    public PositionMarker(Context context) {
        super(context, R.layout.item_chart_round);
    }
}
