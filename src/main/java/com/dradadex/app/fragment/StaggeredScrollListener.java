/*
 * A scroll listener for staggered grids. Each time the scroll state changes, it asks the given
 * StaggeredGridLayoutManager to drop its span assignments, so items are placed into columns again
 * on the next layout.
 */
package com.dradadex.app.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    /**
     * This must be the same manager that is attached to the RecyclerView, or the invalidation has
     * no visible effect.
     */
    public StaggeredScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // invalidateSpanAssignments()：获取一次item位置信息刷新到视图
        layoutManager.invalidateSpanAssignments();
    }
}
