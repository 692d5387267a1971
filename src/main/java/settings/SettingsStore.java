package settings;

/** Stored settings. */
public interface SettingsStore {
}
