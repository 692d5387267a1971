/*
 * Callback that reports, for a tab position, how many of its entries are new.
 */
package BadgeEvents;

/** Told how many entries of a tab are new, so the tab can show it. */
public interface BadgeUpdateListener {
    void onBadgeUpdate(int tabPosition, int count);
}
