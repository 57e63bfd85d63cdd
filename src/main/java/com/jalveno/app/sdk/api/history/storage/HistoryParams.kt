/*
 * Optional ticker, null by default, passed to HistoryFeatures.getFeature.
 */
package com.jalveno.app.sdk.api.history.storage

data class HistoryParams(
    val ticker: String? = null,
)
