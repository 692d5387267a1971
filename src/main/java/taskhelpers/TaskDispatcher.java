/*
 * decodeText never reads its argument and returns the same empty string for every input, so
 * callers receive no text from it.
 */
package taskhelpers;

/**
 * The string decoder that ExportImageRunnable's home-screen badge (mode 7) calls for its hidden
 * texts (the count shown past 99, the count's prefix, the badge colour).
 */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    /**
     * The program hides these strings; this decoder's constants did not survive, so they are blank
     * here, as the hidden strings of the other screens are at run time.
     */
    public static String decodeText(String hex) {
        return "";
    }
}
