/*
 * Measures a grid as tall as all its rows together, not only the visible part, so it can sit
 * inside a scrolling parent. It does this by measuring the first item once and multiplying its
 * height by the number of rows.
 */
package com.beldeno.jjb.ui.activity.about.feeback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局：测量出全部行的高度，可放在 ScrollView 中
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int count = state.getItemCount();
        int span = getSpanCount();
        int rowHeight = 0;
        if (count > 0) {
            // 每行高度取第一项的测量高度
            View child = recycler.getViewForPosition(0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each cell gets an exact width, the available width split evenly among the spans; its
            // height follows the item's own layout height with no parent limit.
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width / span, View.MeasureSpec.EXACTLY);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    getPaddingTop() + getPaddingBottom(), lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            recycler.recycleView(child);
        }
        // Rows round up: 7 items in 3 spans give (7 + 2) / 3 = 3 rows; with no items the height is
        // the padding only.
        int rows = (count + span - 1) / span;
        setMeasuredDimension(width, rows * rowHeight + getPaddingTop() + getPaddingBottom());
    }
}
