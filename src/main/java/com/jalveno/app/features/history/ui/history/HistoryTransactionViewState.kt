/*
 * Holds the display values for one history row: the amounts and coin names as text resources, a
 * nullable icon URL per coin with a fallback URL that defaults to null, the creation date, and its
 * HistoryTransactionStatus.
 */
package com.jalveno.app.features.history.ui.history

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource

data class HistoryTransactionViewState(
    val id: TextResource,
    val amountFrom: TextResource,
    val coinFromName: TextResource,
    val coinFromIconUrl: String?,
    val coinFromFallbackIconUrl: String? = null,
    val amountTo: TextResource,
    val coinToName: TextResource,
    val coinToIconUrl: String?,
    val coinToFallbackIconUrl: String? = null,
    val createdAt: DateResource,
    val transactionStatus: HistoryTransactionStatus,
)
