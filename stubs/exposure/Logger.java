// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class Logger {
    public static final Logger instance = new Logger();

    public boolean enabled;
}
