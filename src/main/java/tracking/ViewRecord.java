/*
 * Mutable record filled in by its callers; inListView marks a view found inside a list.
 */
package tracking;

/** One visit of a tracked view: its path, when it was first seen, entered and left the screen. */
public final class ViewRecord {
    public String path;
    public long firstTime;
    public long entryTime;
    public long removeTime;
    public boolean inListView;
}
