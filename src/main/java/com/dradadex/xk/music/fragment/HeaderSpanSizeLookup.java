/*
 * Gives the item at adapter position 0 three grid spans and every other item one span.
 */
package com.dradadex.xk.music.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override 
    public final int getSpanSize(int position) {
        if (position == 0) {
            return 3;
        }
        return 1;
    }
}
