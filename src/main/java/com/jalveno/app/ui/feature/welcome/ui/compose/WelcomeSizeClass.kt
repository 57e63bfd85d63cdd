package com.jalveno.app.ui.feature.welcome.ui.compose

/**
 * The screen's size classes.
 */
internal enum class WelcomeSizeClass {
    SMALL,
    NORMAL,
    TABLET,
}
