/*
 * Holds a sentinel that is compared only by identity, since no other object equals it; toString
 * just gives it a readable name for debugging.
 */
package jobstate;

/** Marker objects returned by a job's completion step. */
public final class JobStates {
    /** The job finished its own work but still waits for its children. */
    public static final Object WAITING_CHILDREN = new Object() {
        @Override
        public String toString() {
            return "WAITING_CHILDREN";
        }
    };

    private JobStates() {
    }
}
