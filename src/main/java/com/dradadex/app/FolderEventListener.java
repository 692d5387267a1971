/*
 * Connects the pull-to-refresh and load-more gestures of a refresh layout to the folder activity.
 * A refresh calls the activity's first-page loader and a load more calls its next-page loader,
 * each receiving the layout that fired the gesture.
 */
package com.dradadex.app;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class FolderEventListener implements OnRefreshListener, OnLoadMoreListener {
    public final LanzouFolderActivity activity;

    public FolderEventListener(LanzouFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshCallback) {
        LanzouFolderActivity.loadFirstPage(this.activity, refreshCallback);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshCallback) {
        LanzouFolderActivity.loadNextPage(this.activity, refreshCallback);
    }
}
