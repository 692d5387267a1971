// Stand-in for DiscreteSeekBar (org.adw.library.widgets.discreteseekbar): a platform SeekBar with integer steps that reports to an OnProgressChangeListener.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Unlike the library's DiscreteSeekBar, which extends View and draws its own track, thumb and
 * value bubble, this stub is a platform SeekBar.
 */
public class DiscreteSeekBar extends SeekBar {

    /** Told of every value change and of the start and end of a drag. */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        /**
         * These start and stop callbacks default to doing nothing here, while the library's
         * interface makes implementers write all three methods.
         */
        default void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        default void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    }

    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // app:dsb_min / app:dsb_max / app:dsb_value (declared in res/values/libs2.xml), read by name.
            int min = 0;
            int max = getMax();
            int value = getProgress();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("dsb_min".equals(name)) {
                    min = attrs.getAttributeIntValue(i, min);
                } else if ("dsb_max".equals(name)) {
                    max = attrs.getAttributeIntValue(i, max);
                } else if ("dsb_value".equals(name)) {
                    value = attrs.getAttributeIntValue(i, value);
                }
            }
            setMax(max);
            // The minimum is set only from API 26, so on older devices dsb_min is dropped and the
            // bar starts at 0, unlike the library, which keeps its own minimum on every API level.
            if (Build.VERSION.SDK_INT >= 26) {
                setMin(min);
            }
            setProgress(value);
        }
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }
}
