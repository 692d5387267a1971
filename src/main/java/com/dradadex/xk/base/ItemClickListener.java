/*
 * Lets a click listener be written as one method that takes the position before the item.
 */
package com.dradadex.xk.base;

import android.view.View;

import java.util.HashMap;

/** A list item click, given as the view, the item's position and the item. */
public interface ItemClickListener extends BaseAdapter.OnItemClickListener {
    void onItemClick(View view, int position, Object item);

    /**
     * Forwards to the overload; an int cannot match the HashMap parameter, so this does not call
     * itself.
     */
    @Override
    default void onItemClick(View view, HashMap<String, Object> item, int position) {
        onItemClick(view, position, item);
    }
}
