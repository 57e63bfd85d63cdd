/*
 * Loading and error states for a coin, with or without data already shown.
 */
package com.jalveno.app.sdk.feature.explore.watchlist.api

enum class WatchlistCoinStateStatus {
    EmptyAndLoading,
    EmptyAndError,
    Data,
    DataAndLoading,
    DataAndError
}
