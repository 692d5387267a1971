/*
 * A registration contract only; rules on duplicates and ordering are left to implementations.
 */
package lifecycle;

/** Holds lifecycle listeners. */
public interface ListenerRegistry {
    void addListener(LifecycleCallbacks listener);

    void removeListener(LifecycleCallbacks listener);
}
