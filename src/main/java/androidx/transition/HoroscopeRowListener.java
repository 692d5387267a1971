/*
 * Holds three untyped references that are fixed at construction. It has no behaviour of its own,
 * so whoever reads a field must cast it to the type it expects.
 */
package androidx.transition;

import com.dradadex.xk.adapter.AdapterMarker;

/**
 * The row listener of the horoscope choice (HoroscopeDialogCallback): it carries the callback, the
 * dialog and the list, which HoroscopeAdapter reads when a row is clicked.
 */
public final class HoroscopeRowListener implements AdapterMarker {
    public final Object callback;
    public final Object dialog;
    public final Object data;

    public HoroscopeRowListener(Object callback, Object dialog, Object data) {
        this.callback = callback;
        this.dialog = dialog;
        this.data = data;
    }
}
