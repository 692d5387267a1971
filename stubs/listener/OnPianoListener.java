// Stand-in for PianoView's key listener (com.oblabex.pianoview): told when the keyboard is built and when a key is pressed.
package listener;

import piano.PianoKeyType;
import piano.PianoVoice;

public interface OnPianoListener {
    void onPianoInitFinish();

    void onPianoClick(PianoKeyType type, PianoVoice voice, int index, int group);
}
