// Stand-in for PianoView's auto-play listener (com.oblabex.pianoview): start and end of playing a tune by itself.
package listener;

public interface OnPianoAutoPlayListener {
    void onPianoAutoPlayStart();

    void onPianoAutoPlayEnd();
}
