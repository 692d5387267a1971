/*
 * Resolves a theme attribute to a colour int for the music lists: an inline colour is used as it
 * is, a colour resource the attribute points to is looked up, and otherwise the fixed fallback
 * resource is used.
 */
package com.dradadex.xk.music.adapter;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Colours of the current theme for the music lists. */
public final class ContextKtKt {
    private ContextKtKt() {
    }

    /** The colour that the theme gives attr, or the colour resource fallback if it gives none. */
    public static int getAttrColor(Context context, @AttrRes int attr, @ColorRes int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // Inline colour values carry the colour itself in data, so no resource lookup is
            // needed.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
            // An attribute that names a resource instead is read through its id.
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
        }
        return ContextCompat.getColor(context, fallback);
    }
}
