/*
 * Opens a full-screen black dialog that shows a copy of the row's drawable at FIT_CENTER, and a
 * tap on the picture dismisses it. Nothing is kept once the dialog has been shown.
 */
package com.dradadex.app.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Shows the picture of a list row on its own, over the whole screen; a tap closes it. */
public final class AppOpener {
    private AppOpener() {
    }

    public static void backgroundImage(ImageView source) {
        // A row with no picture opens nothing.
        if (source.getDrawable() == null) {
            return;
        }
        Drawable.ConstantState state = source.getDrawable().getConstantState();
        // newDrawable gives a separate instance that shares the image data, so sizing it in the
        // dialog leaves the row's drawable alone. A drawable with no constant state is shared as
        // it is.
        Drawable drawable = state != null ? state.newDrawable() : source.getDrawable();
        Dialog dialog = new Dialog(source.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(source.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageDrawable(drawable);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        dialog.show();
    }
}
