// Stand-in for PianoView's auto-play thread (com.oblabex.pianoview): plays a tune, a list of key entries each followed by its pause, on the piano, then gives the keys back to the player.
package player;

import android.os.Handler;
import android.os.Looper;

import com.oblabex.pianoview.view.PianoView;

import java.util.ArrayList;
import java.util.List;

import listener.OnPianoAutoPlayListener;
import piano.PlaybackEntry;

public class AutoPlayThread extends Thread {

    private final PianoView pianoView;
    private final List<?> tune;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AutoPlayThread(PianoView pianoView, ArrayList<?> tune) {
        this.pianoView = pianoView;
        this.tune = tune;
    }

    @Override
    public void run() {
        main.post(() -> {
            OnPianoAutoPlayListener listener = pianoView.getAutoPlayListener();
            if (listener != null) {
                listener.onPianoAutoPlayStart();
            }
        });
        try {
            if (tune != null) {
                for (Object item : tune) {
                    if (item instanceof PlaybackEntry) {
                        PlaybackEntry entry = (PlaybackEntry) item;
                        main.post(() -> pianoView.autoPlay(entry));
                        Thread.sleep(Math.max(0, entry.delay));
                    }
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            main.post(() -> {
                pianoView.isAutoPlaying = false;
                pianoView.setCanPress(true);
                OnPianoAutoPlayListener listener = pianoView.getAutoPlayListener();
                if (listener != null) {
                    listener.onPianoAutoPlayEnd();
                }
            });
        }
    }
}
