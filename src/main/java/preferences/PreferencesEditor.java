package preferences;

/**
 * Writes the app's preferences.
 */
public interface PreferencesEditor {
    void putString(String key, String value);

    void remove(String key);
}
