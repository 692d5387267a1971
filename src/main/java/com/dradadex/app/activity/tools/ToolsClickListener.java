/*
 * Routes clicks from several controls of ToolsActivity to its static handlers, chosen by the index
 * given at construction. One class thus serves eight handlers, and the clicked view is passed on
 * unchanged.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class ToolsClickListener implements View.OnClickListener {
    public final ToolsActivity activity;
    public final int index;

    public ToolsClickListener(ToolsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 6 map in order to callBackClick, then callOneClick through callSixClick.
        // Any other value, including negatives or 8, falls through to callSevenClick.
        switch (index) {
            case 0:
                ToolsActivity.callBackClick(activity, view);
                break;
            case 1:
                ToolsActivity.callOneClick(activity, view);
                break;
            case 2:
                ToolsActivity.callTwoClick(activity, view);
                break;
            case 3:
                ToolsActivity.callThreeClick(activity, view);
                break;
            case 4:
                ToolsActivity.callFourClick(activity, view);
                break;
            case 5:
                ToolsActivity.callFiveClick(activity, view);
                break;
            case 6:
                ToolsActivity.callSixClick(activity, view);
                break;
            default:
                ToolsActivity.callSevenClick(activity, view);
                break;
        }
    }
}
