package com.example.lesliecorrea.videoapp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A grid with as many columns of columnWidth pixels as its width holds, at least one.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    int columnWidth;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        // setSpanCount does nothing when the count is unchanged.
        if (width > 0) {
            setSpanCount(Math.max(1, (width - getPaddingLeft() - getPaddingRight()) / columnWidth));
        }
        super.onLayoutChildren(recycler, state);
    }
}
