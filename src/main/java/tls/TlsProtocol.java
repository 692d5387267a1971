/*
 * Constant holder; defaultProtocol returns the same literal on every call, so all callers request
 * one protocol name.
 */
package tls;

/** The TLS protocol name that the app's image client asks SSLContext for. */
public final class TlsProtocol {
    private TlsProtocol() {
    }

    /** "TLS": every TLS version the platform supports. */
    public static String defaultProtocol() {
        return "TLS";
    }
}
