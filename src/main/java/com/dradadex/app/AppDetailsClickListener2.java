/*
 * Dispatches a view click to one of AppDetailsActivity's static handlers, picked by the action
 * code given at construction, so a single listener class serves several buttons of that screen.
 */
package com.dradadex.app;

import android.view.View;

public final class AppDetailsClickListener2 implements View.OnClickListener {
    
    public final int action;
    public final AppDetailsActivity activity;
    
    // 构造函数
    public AppDetailsClickListener2(AppDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 map to download dialog, back and favorite; any other code, negatives
        // included, shares the app.
        switch (this.action) {
            case 0:
                AppDetailsActivity.callShowDownloadDialog(activity, view);
                break;
            case 1:
                AppDetailsActivity.callGoBack(activity, view);
                break;
            case 2:
                AppDetailsActivity.callToggleFavorite(activity, view);
                break;
            default:
                AppDetailsActivity.callShareApp(activity, view);
                break;
        }
    }
    
}
