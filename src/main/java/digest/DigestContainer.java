/*
 * Wraps one MessageDigest; a digest keeps state between updates, so one container serves one user
 * at a time.
 */
package digest;

import java.security.MessageDigest;

/** A pooled message digest. */
public class DigestContainer {
    public final MessageDigest messageDigest;

    public DigestContainer(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
