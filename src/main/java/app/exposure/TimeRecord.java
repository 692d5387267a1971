/*
 * Plain mutable record of a URL, a ready flag, and fetch-time, fetch-interval and last-time
 * values.
 */
package app.exposure;

public final class TimeRecord {
    public String url;
    public boolean ready;
    public long fetchTime;
    public long fetchInterval;
    public long lastTime;
}
