/*
 * Update listener that copies each animated value into the view's currentAngle field and asks for
 * a redraw.
 */
package com.dradadex.xk.widget;

import android.animation.ValueAnimator;

/** Moves the pointer of a {@link CompassServantView} along its animation. */
public final class PointerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CompassServantView view;

    public PointerUpdateListener(CompassServantView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a Float value, so the animator must animate floats, as
        // ValueAnimator.ofFloat does.
        view.currentAngle = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
