/*
 * Carries pre-formatted strings for one exchange history row: for both sides, the amount, coin
 * name and icon URLs, plus the creation time and the status.
 */
package com.jalveno.app.compose.feature.history

/**
 * Fallback icon URLs and the network colour and name fields default to null, so callers set them
 * only when a coin has them.
 */
data class HistoryItemState(
    val id: String,
    val amountFrom: String,
    val coinFromName: String,
    val coinFromIconUrl: String?,
    val coinFromFallbackIconUrl: String? = null,
    val amountTo: String,
    val coinToName: String,
    val coinToIconUrl: String?,
    val coinToFallbackIconUrl: String? = null,
    val createdAt: String,
    val transactionStatus: HistoryTransactionStatus,
    val coinFromPrimaryColorNetwork: String? = null,
    val coinFromSecondaryColorNetwork: String? = null,
    val networkFrom: String? = null,
    val coinToPrimaryColorNetwork: String? = null,
    val coinToSecondaryColorNetwork: String? = null,
    val networkTo: String? = null
)
