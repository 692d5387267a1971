/*
 * One shared instance whose fields are volatile, so a thread storing remote values and threads
 * reading them see the latest write.
 */
package tracking;

/** Remote settings of the view-exposure statistics: whether it is off, the visible-area share and the minimum duration. */
public final class ExposureSettings {
    public static final ExposureSettings instance = new ExposureSettings();

    /**
     * True when exposure statistics are switched off; false until set.
     */
    public volatile boolean closed;
    /** The share of a view (0..1) that must be on screen to count as seen. */
    public volatile float area = 0.5f;
    /** How long (ms) a view must stay visible to count as seen. */
    public volatile long duration = 1000L;

    private ExposureSettings() {
    }
}
