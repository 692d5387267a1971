package androidx.transition;

import com.dradadex.xk.adapter.AdapterMarker;

/**
 * The row listener of the horoscope choice (HoroscopeDialogCallback): it carries the callback, the
 * dialog and the list, which HoroscopeAdapter reads when a row is clicked.
 */
public final class ufeddu628u640u642_2 implements AdapterMarker {
    public final Object ثيغه;
    public final Object ﺙلﺩج;
    public final Object ﻝجﻭق;

    public ufeddu628u640u642_2(Object callback, Object dialog, Object data) {
        this.ثيغه = callback;
        this.ﺙلﺩج = dialog;
        this.ﻝجﻭق = data;
    }
}
