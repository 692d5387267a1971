// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class StatConfig {
    public static final StatConfig instance = new StatConfig();

    /** The statistics app id. */
    public String appSid;
}
