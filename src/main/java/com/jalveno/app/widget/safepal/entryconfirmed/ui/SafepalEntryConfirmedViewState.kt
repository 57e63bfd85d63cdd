/*
 * Immutable pair of texts for the screen, filled from promo config details.
 */
package com.jalveno.app.widget.safepal.entryconfirmed.ui

internal data class SafepalEntryConfirmedViewState(
    val howToWinText: String,
    val stayOnTrackText: String,
) {
    companion object
}
