// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class RefreshStrategy {
    /** The statistics app id, or null while none is set. */
    public String getAppId;
}
