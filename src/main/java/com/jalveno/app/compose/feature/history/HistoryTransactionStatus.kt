/*
 * Defines the fixed set of history statuses, each pairing a label resource with colour resources
 * and a pending flag. The subtypes are data objects, so each status is a singleton that
 * when-expressions can match directly.
 */
package com.jalveno.app.compose.feature.history

import androidx.annotation.ColorRes
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.compose.R

/**
 * bgColor stays null unless a status supplies one. Only Confirming, Sending and Exchanging supply
 * it, while Hold is pending without a background colour.
 */
sealed class HistoryTransactionStatus(
    val name: TextResource,
    @ColorRes val borderAndTextColor: Int,
    val isPending: Boolean = false,
    @ColorRes val bgColor: Int? = null
) {

    /**
     * Waiting uses the default isPending value of false and has no background colour.
     */
    data object Waiting : HistoryTransactionStatus(
        TextResource.fromRes(R.string.K1),
        R.color.C
    )

    /**
     * Confirming, Sending and Exchanging share the same border, text and background colours and
     * differ only in their label.
     */
    data object Confirming : HistoryTransactionStatus(
        TextResource.fromRes(R.string.D1),
        R.color.x,
        true,
        R.color.c
    )

    data object Sending : HistoryTransactionStatus(
        TextResource.fromRes(R.string.J1),
        R.color.x,
        true,
        R.color.c
    )

    data object Exchanging: HistoryTransactionStatus(
        TextResource.fromRes(R.string.E1),
        R.color.x,
        true,
        R.color.c
    )

    data object Hold : HistoryTransactionStatus(
        TextResource.fromRes(R.string.H1),
        R.color.A,
        true
    )

    data object Completed : HistoryTransactionStatus(
        TextResource.fromRes(R.string.C1),
        R.color.w
    )

    data object Failed : HistoryTransactionStatus(
        TextResource.fromRes(R.string.G1),
        R.color.z
    )

    data object Refunded : HistoryTransactionStatus(
        TextResource.fromRes(R.string.I1),
        R.color.B
    )

    data object Expired : HistoryTransactionStatus(
        TextResource.fromRes(R.string.F1),
        R.color.y
    )
}
