package u628ufe8fufec5u644;

/*
 * One of the small types behind com.dradadex.app.fragment.ForwardingCallback's player-library
 * branches (a player's listener events, a function, a seek-time converter, a display listener),
 * which R8 merged into that class; only the library's own code reached those branches.
 */
/** A stream's sample rate (ثيغه) and total number of samples (غﻝزث). */
public class ufeddu641ufef1u647_2 {
    public final int ثيغه;
    public final long غﻝزث;

    public ufeddu641ufef1u647_2(int sampleRate, long totalSamples) {
        this.ثيغه = sampleRate;
        this.غﻝزث = totalSamples;
    }
}
