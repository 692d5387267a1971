// Stand-in for PianoView's key entry (com.oblabex.pianoview): one key by kind, group (octave) and index in the group, its sound (a MIDI note number) and, in a tune, the pause after it.
package piano;

public class PlaybackEntry {
    public PianoKeyType type;
    public int group;
    public int index;
    public int id;
    public long delay;

    public PlaybackEntry(PianoKeyType type, int group, int index, int id, long delay) {
        this.type = type;
        this.group = group;
        this.index = index;
        this.id = id;
        this.delay = delay;
    }
}
