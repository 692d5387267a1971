/*
 * Sends clicks on the RandomBeautiesActivity screen to one of three static handlers by action
 * code, passing the activity and the clicked view.
 */
package com.dradadex.app;

import android.view.View;

public final class RandomBeautiesClickListener implements View.OnClickListener {
    public final int action;
    public final RandomBeautiesActivity activity;
    public RandomBeautiesClickListener(RandomBeautiesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                RandomBeautiesActivity.invokeNavigateUp(activity, it);
                break;
            case 1:
                RandomBeautiesActivity.invokeGetVideo(activity, it);
                break;
            // Every code other than 0 and 1 runs the save handler.
            default:
                RandomBeautiesActivity.invokeSaveVideo(activity, it);
        }
    }
}
