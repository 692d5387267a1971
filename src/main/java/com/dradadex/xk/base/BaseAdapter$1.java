/*
 * Span lookup for a grid: positions from start to last, both inclusive, fill the whole row and all
 * others take one span.
 */
package com.dradadex.xk.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$1 extends GridLayoutManager.SpanSizeLookup {
    public final int val$last;
    public final int val$start;
    public final GridLayoutManager val$type2;

    public BaseAdapter$1(int start, int last, GridLayoutManager manager) {
        this.val$start = start;
        this.val$last = last;
        this.val$type2 = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // With start 2, last 4 and three spans, position 3 gets 3 and position 5 gets 1.
        return (position < this.val$start || position > this.val$last) ? 1 : this.val$type2.getSpanCount();
    }
}
