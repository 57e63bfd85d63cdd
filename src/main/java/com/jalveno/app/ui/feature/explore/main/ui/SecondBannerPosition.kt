/*
 * Two plain enum constants, AFTER_WATCHLIST and AFTER_NEWS, which carry no extra data.
 */
package com.jalveno.app.ui.feature.explore.main.ui

enum class SecondBannerPosition {
    AFTER_WATCHLIST, AFTER_NEWS
}
