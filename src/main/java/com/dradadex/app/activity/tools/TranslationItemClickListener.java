/*
 * Forwards list item clicks to one of two static handlers of TranslationActivity, chosen by the
 * index fixed at construction.
 */
package com.dradadex.app.activity.tools;

import android.view.View;
import android.widget.AdapterView;

public final class TranslationItemClickListener implements AdapterView.OnItemClickListener {
    public final TranslationActivity activity;
    public final int index;

    public TranslationItemClickListener(TranslationActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Index 0 calls onItemClick, and any other value calls onItemSelected. The adapter view,
        // row view, position and row id are passed through unchanged.
        switch (index) {
            case 0:
                TranslationActivity.onItemClick(activity, adapterView, view, i, j);
                break;
            default:
                TranslationActivity.onItemSelected(activity, adapterView, view, i, j);
                break;
        }
    }
}
