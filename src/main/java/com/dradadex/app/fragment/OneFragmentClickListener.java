/*
 * Sends a click to OneFragment's share handler or its search handler, depending on the type chosen
 * when the listener is built.
 */
package com.dradadex.app.fragment;

import android.view.View;

public final class OneFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final OneFragment fragment;

    public OneFragmentClickListener(OneFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p0) {
        // Only type 0 selects the share handler. Every other value, including negatives, falls
        // through to the search handler.
        switch (type) {
            case 0:
                OneFragment.onShareClick(fragment, p0);
                return;
            default:
                OneFragment.onSearchClick(fragment, p0);
                return;
        }
    }
}
