/*
 * Immutable value of one ruler tick, as produced by TickIterator.
 */
package com.dradadex.xk.widget;

/** One tick of RulerView: its value in the ruler's unit, its distance from the top in pixels, and its length as a share of the unit length. */
public final class Tick {
    public final float value;
    public final float offset;
    /**
     * 1 for a whole unit, down to 0.45 for the smallest division.
     */
    public final float lengthRatio;

    public Tick(float value, float offset, float lengthRatio) {
        this.value = value;
        this.offset = offset;
        this.lengthRatio = lengthRatio;
    }
}
