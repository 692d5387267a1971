// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class BDAdvanceConfig {
    private static final BDAdvanceConfig INSTANCE = new BDAdvanceConfig();

    /** Whether the ads SDK runs in debug mode. */
    public boolean setBaiduAdDebug;
    public final RefreshStrategy mobAdRefreshStrategy = new RefreshStrategy();

    public static BDAdvanceConfig getInstance() {
        return INSTANCE;
    }
}
