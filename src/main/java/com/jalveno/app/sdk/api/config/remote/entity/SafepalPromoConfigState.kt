/*
 * Immutable state made of seven string fields that together describe a promo configuration.
 */
package com.jalveno.app.sdk.api.config.remote.entity

internal data class SafepalPromoConfigState(
    val loserNotifBody: String,
    val calculatorBannerBody: String,
    val pastWinnersStoryId: String,
    val generalDetails: String,
    val howToWinDetails: String,
    val stayOnTrackDetails: String,
    val labelDescription: String,
)
