/*
 * Key-value storage backed by one SharedPreferences instance, implementing the i_2 getters and
 * setters for strings and ints plus removal.
 */
package app.prefs;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

import v20.i_2;

public final class SharedPreferencesStore implements i_2 {
    private final SharedPreferences prefs;

    public SharedPreferencesStore(@NotNull SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    @Override
    public boolean a(String key, String value) {
        // commit() writes synchronously and returns whether the write succeeded, and that result
        // goes back to the caller; c and remove work the same way.
        return this.prefs.edit().putString(key, value).commit();
    }

    @Override
    public int b(String key, int defaultValue) {
        // getInt throws ClassCastException if the key holds a value that is not an int.
        return this.prefs.getInt(key, defaultValue);
    }

    @Override
    public boolean c(String key, int value) {
        return this.prefs.edit().putInt(key, value).commit();
    }

    @Override
    public String d(String key, String defaultValue) {
        String string = this.prefs.getString(key, defaultValue);
        return string == null ? defaultValue : string;
    }

    @Override
    public boolean remove(String key) {
        return this.prefs.edit().remove(key).commit();
    }
}
