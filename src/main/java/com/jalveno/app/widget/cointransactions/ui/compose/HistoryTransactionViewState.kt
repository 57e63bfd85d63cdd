/*
 * Holds display-ready data for one history row: amount, coin name and icon URLs for both sides of
 * the swap, creation date, and the status supplying label and colours.
 */
package com.jalveno.app.widget.cointransactions.ui.compose

import com.jalveno.app.base.presentation.DateResource
import com.jalveno.app.base.resources.TextResource

internal data class HistoryTransactionViewState(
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
    val transactionStatus: HistoryTransactionStatus
)
