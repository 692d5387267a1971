// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class ChannelInfo {
    /** Whether statistics are collected. */
    public static boolean statEnabled;
}
