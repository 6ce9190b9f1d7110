/*
 * Key-value store over one private SharedPreferences file, with typed getters that fall back to a
 * default and setters that write with apply. Every write goes through edit, which also records a
 * change marker for each "usersettings." key. Some methods are aliases of others under a second
 * name.
 */
package velrato.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's key-value store, on SharedPreferences. Keys are grouped by prefix ("profile.", "primary_club.",
 * "usersettings.", ...).
 */
public class VelratoPrefs {
    /** Before the key of a user setting changed since the last sync. */
    public static final String CHANGED = "sync_data.changed.";
    /**
     * Every instance opens the same "velrato_prefs" file, so all of them read and write one set of
     * keys.
     */
    protected final SharedPreferences preferences;

    public VelratoPrefs(Context context) {
        preferences = context.getSharedPreferences("velrato_prefs", Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // null when the key is missing.
        return getString(key, null);
    }

    public String getStringValue(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply makes the value visible to reads at once and writes the file in the background.
        edit(key).putString(key, value).apply();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        edit(key).putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        // The int setter has no put alias.
        edit(key).putInt(key, value).apply();
    }

    public long getLong(String key) {
        // 0 when the key is missing, the same as a stored 0.
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        edit(key).putLong(key, value).apply();
    }

    public float getFloat(String key) {
        // 0f when the key is missing.
        return preferences.getFloat(key, 0f);
    }

    public void putFloat(String key, float value) {
        edit(key).putFloat(key, value).apply();
    }

    /** Every key with its value. */
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    /** A user setting written here is marked as the user's change, which the next sync sends (SettingsSync). */
    private SharedPreferences.Editor edit(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        // Writing "usersettings.metric" also stores "sync_data.changed.usersettings.metric" = true
        // in the same apply. A key such as "profile.email" gets no marker. The marker itself
        // starts with "sync_data.", so it never gets a marker of its own.
        return key.startsWith("usersettings.") ? editor.putBoolean(CHANGED + key, true) : editor;
    }

    public void removeKeysWithPrefix(String prefix) {
        SharedPreferences.Editor editor = preferences.edit();
        // Keys are read from the getAll map and removed through a separate editor, and all matches
        // go in one apply. An empty prefix matches every key, and no change markers are written
        // for removed user settings.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public void setUserEmail(String email) {
        putString("profile.email", email);
    }

    public void setUserPassword(String password) {
        // Stored as plain text under the key that ApiRequest and VelratoAppBase read for HTTP
        // auth.
        putString("profile.password", password);
    }
}
