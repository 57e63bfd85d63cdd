/*
 * Positions a banner can take, after the watchlist or after the news.
 */
package com.jalveno.app.ui.feature.explore.main.ui

enum class BannerPosition {
    AFTER_WATCHLIST,
    AFTER_NEWS
}
