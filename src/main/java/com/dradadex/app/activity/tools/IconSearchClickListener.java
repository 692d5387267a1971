/*
 * Sends a view click to IconSearchActivity's search handler or its reset handler, depending on the
 * mode given at construction.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class IconSearchClickListener implements View.OnClickListener {
    public final int mode;
    public final IconSearchActivity activity;

    public IconSearchClickListener(IconSearchActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 reaches handleIconSearch, and any other value goes to handleIconReset.
        switch (mode) {
            case 0:
                IconSearchActivity.handleIconSearch(this.activity, view);
                break;
            default:
                IconSearchActivity.handleIconReset(this.activity, view);
                break;
        }
    }
}
