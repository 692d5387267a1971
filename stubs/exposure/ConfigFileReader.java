// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class ConfigFileReader {
    /** Whether the SDK has been authorised in this process. */
    public static boolean sHasAuth;
}
