// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class DebugSettings {
    private static final DebugSettings INSTANCE = new DebugSettings();

    public static boolean initialized;

    public static DebugSettings getInstance() {
        return INSTANCE;
    }
}
