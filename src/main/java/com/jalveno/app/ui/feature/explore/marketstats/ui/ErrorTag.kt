/*
 * Names the source of an error event, so shows and hides match.
 */
package com.jalveno.app.ui.feature.explore.marketstats.ui

sealed interface ErrorTag {
    object CoinInfo : ErrorTag
}
