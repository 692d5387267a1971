/*
 * Single-method contract that a decode loop calls again and again until it returns false.
 */
package DecoderSupport;

/** A decoder driven by a decode thread: each call decodes one buffer; false when it has stopped. */
public interface Decoder {
    boolean decode() throws InterruptedException;
}
