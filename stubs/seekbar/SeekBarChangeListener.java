// Stand-in for DiscreteSeekBar's OnProgressChangeListener in the shape its implementers here use: a progress callback with the bar only and an end-of-drag callback.
package seekbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public interface SeekBarChangeListener extends DiscreteSeekBar.OnProgressChangeListener {

    void onProgressChanged(DiscreteSeekBar seekBar);

    default void onDone() {
    }

    default void onTrackingStopped() {
    }

    @Override
    default void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        onProgressChanged(seekBar);
    }

    @Override
    default void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        onDone();
        onTrackingStopped();
    }
}
