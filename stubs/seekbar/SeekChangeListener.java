// Stand-in for DiscreteSeekBar's OnProgressChangeListener in the shape its implementer here uses: one callback with the bar on every change.
package seekbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public interface SeekChangeListener extends DiscreteSeekBar.OnProgressChangeListener {

    void onSeekChanged(DiscreteSeekBar seekBar);

    @Override
    default void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        onSeekChanged(seekBar);
    }
}
