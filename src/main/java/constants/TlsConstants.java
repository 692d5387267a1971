/*
 * Holds one shared empty certificate list; Collections.emptyList is immutable, so any attempt to
 * add to it throws UnsupportedOperationException.
 */
package constants;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.List;

/** Constants of the TLS layer. */
public final class TlsConstants {
    public static final List<Certificate> EMPTY_CERTIFICATES = Collections.emptyList();

    private TlsConstants() {
    }
}
