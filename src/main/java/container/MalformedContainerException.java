/*
 * A checked IOException for container data that does not parse; create is only a static factory
 * that passes the same message to the constructor.
 */
package container;

import java.io.IOException;

/** Thrown when a media container (for example a WAV file) holds data that does not parse. */
public class MalformedContainerException extends IOException {

    public MalformedContainerException(String message) {
        super(message);
    }

    public static MalformedContainerException create(String message) {
        return new MalformedContainerException(message);
    }
}
