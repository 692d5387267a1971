/*
 * Animator listener that, when the pointer animation of a CompassServantView ends, reports the
 * angle the view is showing to its ServantListener. It reads the view's currentAngle and
 * servantListener fields directly.
 */
package com.dradadex.xk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Tells the {@link ServantListener} of a {@link CompassServantView} where its pointer stopped. */
public final class PointerEndListener extends AnimatorListenerAdapter {
    public final CompassServantView view;

    public PointerEndListener(CompassServantView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.servantListener != null) {
            // currentAngle is the last value PointerUpdateListener wrote, which is the animation's
            // final value if it ran to the end.
            view.servantListener.onPointerStopped(view, view.currentAngle);
        }
    }
}
