// Stand-in for PianoView's sound-loading listener (com.oblabex.pianoview): start, progress in percent, failure and end of loading the key sounds.
package listener;

public interface OnLoadAudioListener {
    void loadPianoAudioStart();

    void loadPianoAudioProgress(int progress);

    void loadPianoAudioError(Exception e);

    void loadPianoAudioFinish();
}
