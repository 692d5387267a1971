/*
 * Callback interface for the end of a pointer animation.
 */
package com.dradadex.xk.widget;

/** Told when the pointer of a {@link CompassServantView} has come to rest at a new value. */
public interface ServantListener {
    void onPointerStopped(CompassServantView view, float angle);
}
