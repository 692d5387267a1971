/*
 * One method that turns a long timestamp in one time base into another.
 */
package timing;

/** Maps a timestamp from one time base to another. */
public interface TimeMapper {
    long convert(long value);
}
