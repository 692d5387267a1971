/*
 * A Source holding one public final string; toString returns it unchanged, null included.
 */
package source;

/** A source addressed by URL. */
public class Url implements Source {
    public final String url;

    public Url(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
