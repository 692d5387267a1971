// Stands in for the Baidu statistics/ads SDK (no registry serves it): only the members Application calls.
package exposure;

public final class MobadsPermissionSettings {
    public static final MobadsPermissionSettings instance = new MobadsPermissionSettings();

    /** Whether (1) or not (0) the ads SDK asks before it downloads an app. */
    public int appDownloadTipsDialog;
}
