/*
 * Item click adapter that passes each click, with its view, row index and row data cast to
 * HashMap<String, Object>, to a static OneFragment handler together with the fragment it was built
 * with.
 */
package com.dradadex.app.fragment;

import android.view.View;

import com.dradadex.xk.base.ItemClickListener;

import java.util.HashMap;

/**
 * Forwards list item clicks to one of two OneFragment handlers; position 0 picks onRecommendItemClick,
 * every other value onHomeItemClick.
 */
public final class OneFragmentClickListener2 implements ItemClickListener {
    public final int position;
    public final OneFragment fragment;

    public OneFragmentClickListener2(OneFragment oneFragment, int i) {
        this.position = i;
        this.fragment = oneFragment;
    }

    @Override
    public final void onItemClick(View view, int i, Object data) {
        // Here position is the handler selector fixed at construction, not the clicked row; the
        // row index arrives as i.
        switch (position) {
            case 0:
                OneFragment.onRecommendItemClick(fragment, view, (HashMap<String, Object>) data, i);
                break;
            default:
                OneFragment.onHomeItemClick(fragment, view, (HashMap<String, Object>) data, i);
                break;
        }
    }
}
