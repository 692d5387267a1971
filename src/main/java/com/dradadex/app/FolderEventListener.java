package com.dradadex.app;

import refreshlayout.RefreshCallback;
import refreshlistener.ClickListener;
import refreshlistener.ResultHandler;

/**
 * Connects the refresh layout to the activity: a refresh loads the first page, loading more
 * fetches the next one.
 */
public final class FolderEventListener implements ResultHandler, ClickListener {
    public final LanzouFolderActivity activity;

    public FolderEventListener(LanzouFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskAdded(RefreshCallback refreshCallback) {
        LanzouFolderActivity.loadFirstPage(this.activity, refreshCallback);
    }

    @Override
    public void onTaskRemoved(RefreshCallback refreshCallback) {
        LanzouFolderActivity.loadNextPage(this.activity, refreshCallback);
    }
}
