/*
 * Shows the first size slots of an array as a list. AbstractList supplies everything else, so add,
 * set and remove throw UnsupportedOperationException.
 */
package collection;

import java.util.AbstractList;

/*
 * One of the small types behind com.dradadex.xk.SortComparator's player-library kinds (an analytics
 * listener's events, a track selector's per-track entries), which R8 merged into that class; only
 * the library's own code reached those kinds.
 */
/** A read-only list over the first size elements of an array. */
public final class Result extends AbstractList<Object> {
    private final Object[] elements;
    private final int size;

    Result(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        // Bounds follow size, not the array length, so slots past size stay hidden: with size 3
        // over a 10-slot array, index 3 is rejected.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        // The array is read live, so a slot changed after construction shows its new value.
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }
}
