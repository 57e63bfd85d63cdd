package com.jalveno.app.ui.feature.welcome.ui.compose

/**
 * Visible only within this file.
 */
private enum class WelcomeSizeClass {
    SMALL,
    NORMAL,
    TABLET,
}
