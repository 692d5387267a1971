/*
 * Adapts GameSearchActivity to two callback interfaces. Item clicks are forwarded with the item
 * object cast to HashMap, and filter queries go to its editor-action handler, whose boolean
 * becomes the filter result.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

import com.dradadex.xk.base.ItemClickListener;
import com.dradadex.xk.widget.Filter;

import java.util.HashMap;

public final class GameSearchCallbacks implements ItemClickListener, Filter {
    public final GameSearchActivity activity;

    public GameSearchCallbacks(GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position, Object object) {
        GameSearchActivity.onItemClick(activity, view, (HashMap) object, position);
    }

    @Override
    public final boolean filter(String query) {
        return GameSearchActivity.onEditorAction(activity, query);
    }
}
