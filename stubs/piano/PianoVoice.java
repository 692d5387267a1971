// Stand-in for PianoView's note names (com.oblabex.pianoview): the seven notes of a scale; a black key bears the note of the white key left of it.
package piano;

public enum PianoVoice {
    DO,
    RE,
    MI,
    FA,
    SO,
    LA,
    SI
}
