package com.jalveno.app.ui.api.navigation.tabs

/**
 * Each tab selection event records one of these three origins.
 */
enum class TabSelectionCause {
    USER_CLICK_ON_TAB, // User clicked on a tab item.
    DEEPLINK,
    APP_NAVIGATION
}
