/*
 * A single callback that receives the SeekIndex and returns nothing.
 */
package extractor;

/** Receives the seek index of a stream once it is known. */
public interface SeekMapReceiver {
    void seekMap(SeekIndex seekIndex);
}
