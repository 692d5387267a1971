/*
 * Immutable holder that ties a cut task to the object it belongs to; the reference is fixed at
 * construction.
 */
package com.dradadex.app.utils;

/** The cutting of one picture of the nine-grid screen; while it is the holder's task, its result is shown. */
public final class NineGridLoadTask implements UtilMarker {
    public final Object activity;

    public NineGridLoadTask(Object activity) {
        this.activity = activity;
    }
}
