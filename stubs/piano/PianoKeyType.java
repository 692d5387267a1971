// Stand-in for PianoView's key kind (com.oblabex.pianoview): black or white key.
package piano;

public enum PianoKeyType {
    BLACK,
    WHITE
}
