/*
 * Defines the fixed set of statuses a coin-transaction history row can show. Each is a singleton
 * that pairs a localized label with a colour resource, a pending flag and an optional background
 * colour resource.
 */
package com.jalveno.app.widget.cointransactions.ui.compose

import androidx.annotation.ColorRes
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.widget.cointransactions.R

/**
 * pending and bgColor default to false and 0, so only statuses that pass them explicitly are
 * marked pending or carry a background.
 */
sealed class HistoryTransactionStatus(
    val name: TextResource,
    @ColorRes val colorRes: Int,
    val pending: Boolean = false,
    @ColorRes val bgColor: Int = 0,
) {

    object Waiting :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_waiting), R.color.transaction_status_waiting)

    /**
     * Exchanging, Confirming and Sending share the in-progress colour and background and are all
     * pending, so they look alike apart from their labels.
     */
    object Exchanging :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_exchanging), R.color.transaction_status_in_progress, true, R.color.transaction_status_in_progress_background)

    object Confirming :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_confirming), R.color.transaction_status_in_progress, true, R.color.transaction_status_in_progress_background)

    object Sending :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_sending), R.color.transaction_status_in_progress, true, R.color.transaction_status_in_progress_background)

    /**
     * Hold is pending but passes no background, so its bgColor stays 0.
     */
    object Hold :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_hold), R.color.transaction_status_hold, true)

    /**
     * Completed and every status after it are not pending and keep the default background.
     */
    object Completed :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_completed), R.color.transaction_status_completed)

    object Failed :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_failed), R.color.transaction_status_failed)

    object Expired :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_expired), R.color.transaction_status_expired)

    object Refunded :
        HistoryTransactionStatus(TextResource.fromRes(R.string.transaction_status_refunded), R.color.transaction_status_refunded)
}
