/*
 * Span lookup for a grid where each position listed in the array fills the whole row and every
 * other position takes one span.
 */
package com.dradadex.xk.base;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BaseAdapter$2 extends GridLayoutManager.SpanSizeLookup {
    public final int[] val$position;
    public final GridLayoutManager val$type2;

    public BaseAdapter$2(int[] iArr, GridLayoutManager manager) {
        this.val$position = iArr;
        this.val$type2 = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // A linear scan, so an empty array makes every item one span wide.
        for (int p : this.val$position) {
            if (position == p) {
                return this.val$type2.getSpanCount();
            }
        }
        return 1;
    }
}
