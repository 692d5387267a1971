/*
 * One class implementing three unrelated listener interfaces, sharing the int and Object fields.
 * Each interface method uses them differently: the insets method ignores both, the item click
 * reads target as a SearchAppCallback and passes kind on as a position, and the pixel visitor
 * reads kind as the row width and target as the output pixel array. Which method gets called
 * depends only on where the instance was registered.
 */
package com.google.android.material.sidesheet;

import android.graphics.Color;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.transition.RecentlyUpdatedClickListener;

import com.dradadex.app.SearchAppActivity;
import com.dradadex.app.SearchAppCallback;
import com.dradadex.xk.base.ItemClickListener;
import com.google.android.material.internal.ViewUtils;

import java.util.HashMap;

import BitmapTools.ImageUtils;

/**
 * A merged listener; the int given at construction picks the role, and the target is cast to what
 * that role needs.
 * <ul>
 * <li>10, 15: window-insets listener of a view at the bottom of a screen (ShortVideoActivity's
 * button row, the movie screens' lists): the view keeps its own padding plus the height of the
 * navigation bar.</li>
 * <li>an item click on SearchAppActivity's results (target SearchAppCallback; the int is then the
 * searched library's place in StartActivity.lanzou): opens the row as the library list does.</li>
 * <li>(width, pixels): a pixel visitor that writes the negative of each pixel into pixels, row by
 * row with width pixels a row (ImageProcessThread).</li>
 * </ul>
 */
public final class MergedListener implements ViewUtils.OnApplyWindowInsetsListener, ItemClickListener, ImageUtils.PixelVisitor {
    public final int kind;
    public final Object target;

    public MergedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * In this form kind holds the row width and target the int[] output, which must have at least
     * width times height entries.
     */
    public MergedListener(int width, int[] pixels) {
        this.kind = width;
        this.target = pixels;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // Example: initial bottom padding 16 px and a 48 px navigation bar give 64 px.
        initialPadding.bottom += insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        initialPadding.applyToView(view);
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        // The position argument is not used; kind is passed as the last argument instead.
        SearchAppActivity activity = ((SearchAppCallback) target).host.activity;
        RecentlyUpdatedClickListener.openEntry(activity, (HashMap) item, SearchAppActivity.getUrl(activity),
                SearchAppActivity.getListmap(activity), kind);
    }

    @Override
    public void visit(int x, int y, int color) {
        ((int[]) target)[y * kind + x] = Color.argb(Color.alpha(color), 255 - Color.red(color), 255 - Color.green(color), 255 - Color.blue(color));
    }
}
