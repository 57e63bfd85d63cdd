package app.theme;

import e60.EnumEntries;
import e60.EnumEntriesKt;

/**
 * HAVE_INTERNET is the default in both MainTheme and ConnectionStateLocal.
 */
public enum ConnectionState {
    HAVE_INTERNET,
    NO_INTERNET;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
