/*
 * Lets a long click listener be written as one method, onItemAction(view, position, item).
 */
package com.dradadex.xk.base;

import android.view.View;

import java.util.HashMap;

/** A list item long click, given as the view, the item's position and the item. */
public interface ItemActionListener extends BaseAdapter.OnItemLongClickListener {
    void onItemAction(View view, int position, Object item);

    /**
     * Reorders the arguments so the position comes before the item.
     */
    @Override
    default void onItemLongClick(View view, HashMap<String, Object> item, int position) {
        onItemAction(view, position, item);
    }
}
