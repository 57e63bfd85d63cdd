/*
 * Transaction details for the confirm screen in one of two shapes: fixed rate with an optional
 * refresh timer, or float rate with network fee and fee.
 */
package com.jalveno.app.features.exchange.ui.confirm

import androidx.annotation.StringRes
import com.jalveno.app.features.exchange.domain.entity.AutoRefreshTimerState
import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency

/**
 * fromCoin is open, so each subclass overrides it as a constructor property and passes the same
 * value to this parent.
 */
sealed class TransactionDetailsViewState(
    open val fromCoin: Currency
) {
    data class FixedRate(
        val youSend: String,
        val youSendNetworkType: String? = null,
        val exchangeRate: String,
        val youGet: String,
        val youGetNetworkType: String? = null,
        val refreshTimer: AutoRefreshTimerState?,
        override val fromCoin: Currency
    ) : TransactionDetailsViewState(fromCoin)

    data class FloatRate(
        val youSend: String,
        val youSendNetworkType: String? = null,
        val exchangeRate: String,
        val networkFee: String,
        @StringRes val feeSubtitleId: Int,
        val fee: String,
        val youGet: String,
        val youGetNetworkType: String? = null,
        override val fromCoin: Currency
    ) : TransactionDetailsViewState(fromCoin)
}
