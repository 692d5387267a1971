/*
 * An immutable holder of one untyped field, fixed in the constructor.
 */
package media;

/** The format of a media track; drmInitData is null for clear content. */
public class TrackFormat {
    public final Object drmInitData;

    public TrackFormat(Object drmInitData) {
        this.drmInitData = drmInitData;
    }
}
