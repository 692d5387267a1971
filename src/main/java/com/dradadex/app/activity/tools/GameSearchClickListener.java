/*
 * Routes clicks for the game search screen through one listener class. A type of 0 calls the
 * activity's search handler, and any other type calls its back handler, passing the clicked view
 * along.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

public final class GameSearchClickListener implements View.OnClickListener {
    public final int type;
    public final GameSearchActivity activity;

    public GameSearchClickListener(GameSearchActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GameSearchActivity.onSearchClick(this.activity, view);
                return;
            default:
                GameSearchActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
