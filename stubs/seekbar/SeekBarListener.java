// Stand-in for DiscreteSeekBar's OnProgressChangeListener in the shape its implementers here use: a progress callback with the bar only, or with nothing, and an end-of-drag callback.
package seekbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public interface SeekBarListener extends DiscreteSeekBar.OnProgressChangeListener {

    default void onProgressChanged(DiscreteSeekBar seekBar) {
    }

    /** The progress callback for implementers that need no arguments. */
    default void onActivityStart() {
    }

    default void onStopTracking() {
    }

    @Override
    default void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        onProgressChanged(seekBar);
        onActivityStart();
    }

    @Override
    default void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        onStopTracking();
    }
}
