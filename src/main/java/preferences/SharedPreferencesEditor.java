/*
 * Writes and removes single string preferences through the given SharedPreferences, one edit per
 * call.
 */
package preferences;

import android.content.SharedPreferences;

/**
 * Writes the preferences that LaunchActivity and the use cases read.
 */
public final class SharedPreferencesEditor implements PreferencesEditor {
    public final SharedPreferences preferences;

    public SharedPreferencesEditor(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so this call does
        // not wait for the disk.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
