package androidx.constraintlayout.core.state;

import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.adapter.KgMoreClickListener;
import com.google.android.material.slider.LabelFormatter;

/**
 * Owner-less listeners, by kind: 20 the Kugou list's "more" marker; 22 the music seek bar's label,
 * the position (ms) as mm:ss.
 */
public final class ufeafufeb5u62aufedd_2 implements KgMoreClickListener, LabelFormatter {
    public final int kind;

    public ufeafufeb5u62aufedd_2(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        return AppUtils.formatDuration((long) value);
    }
}
