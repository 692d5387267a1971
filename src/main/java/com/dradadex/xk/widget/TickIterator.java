/*
 * Yields the ticks of a ruler scale one at a time from offset 0 down to the given length. Each
 * tick sits step pixels below the previous one, where step is the scale's pixels per unit divided
 * by its number of divisions. The tick's position within its unit decides its length ratio. The
 * scale's unit is read once at construction, so changing it later needs a new iterator.
 */
package com.dradadex.xk.widget;

import com.google.android.material.shape.RulerScale;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ticks of a RulerView scale from 0 down to the given length in pixels: one per division of
 * the unit (eighth of an inch, millimetre), whole units longest, halves next, then quarters.
 */
public final class TickIterator implements Iterator<Tick> {
    private final float length;
    private final float step;
    private final int divisions;
    private int index;

    public TickIterator(RulerScale scale, float length) {
        this.length = length;
        this.divisions = scale.divisions();
        float perUnit = scale.pixelsPerUnit();
        // Example: 160 pixels per inch with 8 divisions gives 20 px per tick; in centimetres,
        // 62.99 px per cm with 10 divisions gives about 6.3 px per tick.
        this.step = perUnit / divisions;
    }

    @Override
    public boolean hasNext() {
        // The end is included, so a length of 100 at step 20 gives six ticks (0 to 100). A step of
        // 0, as for an unknown unit, yields no ticks at all.
        return step > 0 && index * step <= length;
    }

    @Override
    public Tick next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = index++;
        // Inch, 8 divisions: part 0 gives 1, part 4 gives 0.75, parts 2 and 6 give 0.6 (8 and 24
        // are multiples of 8), and odd parts give 0.45. Centimetre, 10 divisions: part 0 gives 1,
        // part 5 gives 0.75, and no part passes the quarter test, so the rest give 0.45.
        int part = i % divisions;
        float ratio;
        if (part == 0) {
            ratio = 1f;
        } else if (part * 2 == divisions) {
            ratio = 0.75f;
        } else if ((part * 4) % divisions == 0) {
            ratio = 0.6f;
        } else {
            ratio = 0.45f;
        }
        // Whole units come out as exact whole numbers, so their labels are drawn.
        return new Tick((float) i / divisions, i * step, ratio);
    }
}
