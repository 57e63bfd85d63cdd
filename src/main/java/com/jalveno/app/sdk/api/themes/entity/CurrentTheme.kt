package com.jalveno.app.sdk.api.themes.entity

/** Represents the currently applied visual theme mode. */
public enum class CurrentTheme {
    /** Light theme is currently active. */
    LIGHT,

    /** Dark theme is currently active. */
    DARK,
}
