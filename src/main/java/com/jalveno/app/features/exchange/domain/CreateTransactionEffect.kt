/*
 * Creates an exchange transaction from the current calculator and confirm state, then reports the
 * outcome. The rate mode picks one of two paths. The float path sends the source amount. The fixed
 * path also sends a rate id, a refund address and the amount in whichever field has focus. Each
 * path calls its own interactor and turns each listed result variant into one ConfirmAction
 * dispatched to confirmRedux. On success an analytics event is logged first, and then a success
 * action carrying the transaction id is dispatched.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.features.exchange.domain.confirm.ConfirmAction
import com.jalveno.app.features.exchange.domain.entity.AmountType
import com.jalveno.app.features.exchange.domain.entity.CreateFixedTransactionData
import com.jalveno.app.features.exchange.domain.entity.CreateFixedTransactionResult
import com.jalveno.app.features.exchange.domain.entity.CreateFloatTransactionData
import com.jalveno.app.features.exchange.domain.entity.CreateFloatTransactionResult
import com.jalveno.app.features.exchange.domain.entity.FixedAmount
import com.jalveno.app.sdk.api.appevents.entity.AppEvent
import com.jalveno.app.sdk.api.appevents.entity.FixedTransactionAmountType
import com.jalveno.app.sdk.api.exchange.entity.Field
import com.jalveno.app.sdk.api.exchange.entity.promocode
import com.jalveno.app.sdk.api.exchange.entity.isFixedRate
import java.math.BigDecimal

internal suspend fun ExchangeCalcStore.CreateTransactionEffect() {
    // Both states are read into locals once. The analytics events below reuse these same
    // references and do not read exchangeState again after the suspending interactor call.
    val calcState = exchangeState.calcState
    val confirmState = exchangeState.confirmState

    // Any mode whose isFixedRate is false takes the float path. Only the fixed request below
    // carries a rate id and a refund address.
    if (calcState.rateMode.isFixedRate.not()) {
        // The float request always sends fromAmount, whichever field has focus.
        val data = CreateFloatTransactionData(
            fromCoinTicker = calcState.fromCoin.ticker,
            toCoinTicker = calcState.toCoin.ticker,
            amount = BigDecimal(calcState.fromAmount),
            destAddress = confirmState.destAddress,
            promocode = calcState.promocode,
        )
        when (val result =
            createFloatTransactionInteractor.createFloatTransaction(data)) {
            is CreateFloatTransactionResult.Error -> {
                // The message and the recoverable flag are passed on unchanged from the interactor
                // result.
                confirmRedux.dispatch(
                    ConfirmAction.CreateTransactionError(
                        errorMessage = result.message,
                        isRecoverableError = result.isRecoverable
                    )
                )
            }
            is CreateFloatTransactionResult.DestAddressValidationError -> {
                // An invalid destination address is reported with its validation status instead of
                // as a generic error.
                confirmRedux.dispatch(ConfirmAction.DestinationValidation(result.status))
            }
            is CreateFloatTransactionResult.Success -> {
                // Tickers and promocode come from the echoed result.data, and the amounts come
                // from the local calcState. A missing amount is logged as "0" and a missing
                // promocode as an empty string.
                appEventsFeature.logEvent(
                    AppEvent.OnExchangeCreateTransactionFloat(
                        currencyFrom = result.data.fromCoinTicker,
                        currencyTo = result.data.toCoinTicker,
                        amountFrom = calcState.fromAmount ?: "0",
                        amountTo = calcState.toAmount ?: "0",
                        transactionId = result.transactionId,
                        appliedPromocode = result.data.promocode ?: ""
                    )
                )
                confirmRedux.dispatch(
                    ConfirmAction.CreateTransactionSuccess(
                        transactionId = result.transactionId
                    )
                )
            }
        }
    } else {
        // Only the focused amount is sent, tagged with its side. For example, focus on Field.From
        // with fromAmount "0.5" gives FixedAmount(0.5, AmountType.FROM). Any other focus sends
        // toAmount with AmountType.TO. A null rateId is sent as an empty string.
        val fixedData = CreateFixedTransactionData(
            fromCoinTicker = calcState.fromCoin.ticker,
            toCoinTicker = calcState.toCoin.ticker,
            rateId = calcState.rateId.orEmpty(),
            amount = FixedAmount(
                BigDecimal(if (calcState.focused == Field.From) calcState.fromAmount else calcState.toAmount),   // amount
                if (calcState.focused == Field.From) AmountType.FROM else AmountType.TO
            ),
            destAddress = confirmState.destAddress,
            refundAddress = confirmState.refundAddress,
            promocode = calcState.promocode
        )
        // Fixed results add a refund-address validation variant to the variants the float path
        // handles.
        when (val result =
            createFixedTransactionInteractor.createFixedTransaction(fixedData)) {
            is CreateFixedTransactionResult.DestAddressValidationError -> {
                confirmRedux.dispatch(ConfirmAction.DestinationValidation(result.status))
            }
            is CreateFixedTransactionResult.Error -> {
                confirmRedux.dispatch(
                    ConfirmAction.CreateTransactionError(
                        errorMessage = result.message,
                        isRecoverableError = result.isRecoverable
                    )
                )
            }
            is CreateFixedTransactionResult.RefundAddressValidationError -> {
                // Refund-address failures get their own action, separate from destination
                // validation.
                confirmRedux.dispatch(ConfirmAction.RefundValidation(result.status))
            }
            is CreateFixedTransactionResult.Success -> {
                // The analytics amount type comes from the side echoed in result.data, not from
                // calcState.focused. Any type other than AmountType.FROM is logged as TO.
                appEventsFeature.logEvent(
                    AppEvent.OnExchangeCreateTransactionFixed(
                        amountType =
                        if (result.data.amount.type == AmountType.FROM) FixedTransactionAmountType.FROM
                        else FixedTransactionAmountType.TO,
                        currencyFrom = result.data.fromCoinTicker,
                        currencyTo = result.data.toCoinTicker,
                        amountFrom = calcState.fromAmount ?: "0",
                        amountTo = calcState.toAmount ?: "0",
                        transactionId = result.transactionId,
                        appliedPromocode = result.data.promocode ?: ""
                    )
                )
                confirmRedux.dispatch(
                    ConfirmAction.CreateTransactionSuccess(
                        transactionId = result.transactionId
                    )
                )
            }
        }
    }
}
