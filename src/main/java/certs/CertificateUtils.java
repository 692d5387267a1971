/*
 * Turns a certificate array into a read-only list that later changes to the caller's array cannot
 * affect.
 */
package certs;

import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Certificate list helpers. */
public final class CertificateUtils {
    private CertificateUtils() {
    }

    /** An unmodifiable copy of the certificates as a list. */
    public static List<Certificate> toList(Certificate... certificates) {
        // The clone comes first because Arrays.asList writes through to the array it wraps.
        return Collections.unmodifiableList(Arrays.asList(certificates.clone()));
    }
}
