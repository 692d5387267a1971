/*
 * An IOException subtype for media that cannot be parsed; newException takes the cause first and
 * the message second, the reverse of the constructor.
 */
package player;

/** Thrown when media data cannot be played because it does not parse. */
public class PlayerException extends java.io.IOException {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }

    public static PlayerException newException(Throwable cause, String message) {
        return new PlayerException(message, cause);
    }
}
