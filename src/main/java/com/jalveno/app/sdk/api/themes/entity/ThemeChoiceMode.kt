package com.jalveno.app.sdk.api.themes.entity

/**
 * Represents the user's theme choice mode.
 */
public enum class ThemeChoiceMode {
    /** Always use light theme regardless of system settings. */
    LIGHT,

    /** Always use dark theme regardless of system settings. */
    DARK,

    /** Follow the system's setting. */
    FOLLOW_SYSTEM,
}
