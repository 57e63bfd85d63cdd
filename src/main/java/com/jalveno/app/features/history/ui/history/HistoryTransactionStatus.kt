/*
 * Defines the fixed set of states a history transaction row can show. Each state is a singleton
 * carrying its label as a TextResource, a text color resource, a pending flag and an optional
 * background color resource. All values are fixed when the object is created, so callers just pick
 * an object and read its fields.
 */
package com.jalveno.app.features.history.ui.history

import androidx.annotation.ColorRes
import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource

/**
 * pending defaults to false and bgColor to 0; states that need no background leave bgColor at 0,
 * as Hold does even though it is pending.
 */
sealed class HistoryTransactionStatus(
    val name: TextResource,
    @ColorRes val color: Int,
    val pending: Boolean = false,
    @ColorRes val bgColor: Int = 0,
) {

    /**
     * Waiting is passed pending = false explicitly, so unlike Hold it sits with the finished
     * states for the pending flag.
     */
    object Waiting : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusWaiting),
        color = R.color.history_transaction_status_waiting,
        pending = false,
    )

    object Hold : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusHold),
        color = R.color.history_transaction_status_hold,
        pending = true,
    )

    /**
     * Confirming, Exchanging and Sending share the exchanging text color and the black_100
     * background, so only their labels tell them apart.
     */
    object Confirming : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusConfirming),
        color = R.color.history_transaction_status_exchanging,
        pending = true,
        bgColor = R.color.black_100,
    )

    object Exchanging : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusExchanging),
        color = R.color.history_transaction_status_exchanging,
        pending = true,
        bgColor = R.color.black_100,
    )

    object Sending : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusSending),
        color = R.color.history_transaction_status_exchanging,
        pending = true,
        bgColor = R.color.black_100,
    )

    /**
     * From here to the end, every state is not pending and has no background color.
     */
    object Completed : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusCompleted),
        color = R.color.history_transaction_status_completed,
        pending = false,
    )

    object Expired : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusExpired),
        color = R.color.history_transaction_status_expired,
        pending = false,
    )

    object Failed : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusFailed),
        color = R.color.history_transaction_status_failed,
        pending = false,
    )

    object Refunded : HistoryTransactionStatus(
        name = TextResource.fromStringRes(R.string.History_TransactionStatusRefunded),
        color = R.color.history_transaction_status_refunded,
        pending = false,
    )
}
