/*
 * Turns each calculator event, such as typing an amount, picking, swapping or matching coins,
 * choosing float or fixed rate, or applying a min/max limit, into a new CalcState built with copy,
 * so callers must keep the returned value. The rate mode follows the amount the user owns:
 * FixedFrom when the from amount is fixed, FixedTo when the to amount is. Most event handlers set
 * isLoading, clear error and drop autoRefreshTimer together. Notifications are cleared whenever a
 * fixed mode is chosen or coins are swapped.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.sdk.api.currencies.crypto.data.entity.Currency
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.exchange.entity.CalculateError
import com.jalveno.app.sdk.api.exchange.entity.Field
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.jalveno.app.sdk.api.exchange.entity.UserRateMode
import com.jalveno.app.sdk.api.exchange.entity.isFixedRate

/**
 * Only the text changes, not the value: "1.2300" becomes "1.23", and 100 stays "100" because
 * toPlainString avoids the "1E+2" form that stripTrailingZeros produces.
 */
internal fun CalcState.normalizeAmounts(): CalcState {
    // Strip trailing zeros; amounts that are not numbers are kept as they are
    val from = fromAmount?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: fromAmount
    val to = toAmount?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: toAmount
    return copy(fromAmount = from, toAmount = to)
}

internal fun CalcState.clearState(): CalcState {
    return copy(error = null)
}

/**
 * Resets the first-calculation flag only when there is no error; with an error the state comes
 * back unchanged.
 */
internal fun CalcState.clearStateWithoutError(): CalcState {
    return if (error == null) {
        copy(isFirstCalculationAfterWtpNumberChange = false)
    } else {
        this
    }
}

/**
 * Accepts a Min or Max limit by writing its fixValue into the amount the current mode fixes:
 * fromAmount for Float or FixedFrom, toAmount for FixedTo. Any other error, or none, leaves the
 * state as it is.
 */
internal fun CalcState.applyLimitError(): CalcState {
    return if (rateMode == RateMode.Float || rateMode == RateMode.FixedFrom) {
        when (val limitError = error) {
            is CalculateError.Min -> copy(
                fromAmount = limitError.fixValue,
                isLoading = true,
                error = null,
                autoRefreshTimer = null,
            )

            is CalculateError.Max -> copy(
                fromAmount = limitError.fixValue,
                isLoading = true,
                error = null,
                autoRefreshTimer = null,
            )

            else -> this
        }
    } else {
        when (val limitError = error) {
            is CalculateError.Min -> copy(
                toAmount = limitError.fixValue,
                isLoading = true,
                error = null,
                autoRefreshTimer = null,
            )

            is CalculateError.Max -> copy(
                toAmount = limitError.fixValue,
                isLoading = true,
                error = null,
                autoRefreshTimer = null,
            )

            else -> this
        }
    }
}

internal fun CalcState.focusToField(): CalcState {
    val toAmount = this.toAmount
    // When fixed rate is supported, not yet FixedTo and a to amount exists, focusing goes through
    // recalculateWithAmount, which also switches to FixedTo and starts loading; otherwise only the
    // focus moves.
    return if (rateMode != RateMode.FixedTo && isFixedRateModeSupport && toAmount != null) {
        recalculateWithAmount(toAmount)
    } else {
        copy(focused = Field.To)
    }
}

internal fun CalcState.withAmountFrom(amount: String): CalcState {
    // Typing in the from field moves any fixed mode to FixedFrom, while Float stays Float.
    val nextRateMode = if (rateMode.isFixedRate) {
        RateMode.FixedFrom
    } else {
        rateMode
    }

    return copy(
        fromAmount = amount,
        rateMode = nextRateMode,
        isLoading = true,
        error = null,
        autoRefreshTimer = null,
    )
}

internal fun CalcState.changeFromCurrency(coin: Currency): CalcState {
    // Picking the coin that is already the to coin swaps the pair by ticker: from BTC to ETH,
    // choosing ETH gives from ETH to BTC.
    val nextToCoin = takeIf { it.toCoin.ticker == coin.ticker }?.fromCoin
    // A fixed mode falls back to Float when the new coin has no fixed rate.
    val nextRate = if (rateMode.isFixedRate && !coin.fixedRateEnabled) {
        RateMode.Float
    } else {
        rateMode
    }

    // fromNotification survives only if the ticker is unchanged, and toNotification only if no
    // swap happened; fixed support needs both resulting coins to allow it.
    return copy(
        fromCoin = coin,
        toCoin = nextToCoin ?: toCoin,
        rateMode = nextRate,
        fromNotification = fromNotification.takeIf { fromCoin.ticker == coin.ticker },
        toNotification = toNotification.takeIf { nextToCoin == null },
        isLoading = true,
        error = null,
        isFixedRateModeSupport = coin.fixedRateEnabled && (nextToCoin ?: toCoin).fixedRateEnabled,
        autoRefreshTimer = null,
    )
}

internal fun CalcState.recalculateWithAmount(amount: String): CalcState {
    // A Float state where fixed rate is supported also becomes FixedTo here, not only a state
    // already in a fixed mode.
    val nextRateMode = if (rateMode.isFixedRate || isFixedRateModeSupport) {
        RateMode.FixedTo
    } else {
        rateMode
    }
    val (nextFromNotification, nextToNotification) = when (nextRateMode) {
        RateMode.Float -> fromNotification to toNotification
        RateMode.FixedFrom -> null to null
        RateMode.FixedTo -> null to null
    }

    return copy(
        toAmount = amount,
        focused = Field.To,
        rateMode = nextRateMode,
        fromNotification = nextFromNotification,
        toNotification = nextToNotification,
        isLoading = true,
        error = null,
        autoRefreshTimer = null,
    )
}

internal fun CalcState.withFirstCalculationFlag(
    isFirstCalculationAfterWtpNumberChange: Boolean = false,
): CalcState {
    return copy(
        isFirstCalculationAfterWtpNumberChange = isFirstCalculationAfterWtpNumberChange,
        isLoading = true,
        error = null,
    )
}

internal fun CalcState.changeToCurrency(coin: Currency): CalcState {
    // Mirror of changeFromCurrency: choosing the current from coin swaps the pair.
    val nextFromCoin = takeIf { it.fromCoin.ticker == coin.ticker }?.toCoin
    val nextRate = if (rateMode.isFixedRate && !coin.fixedRateEnabled) {
        RateMode.Float
    } else {
        rateMode
    }

    return copy(
        fromCoin = nextFromCoin ?: fromCoin,
        toCoin = coin,
        rateMode = nextRate,
        fromNotification = fromNotification.takeIf { nextFromCoin == null },
        toNotification = toNotification.takeIf { toCoin.ticker == coin.ticker },
        isLoading = true,
        error = null,
        isFixedRateModeSupport = (nextFromCoin ?: fromCoin).fixedRateEnabled && coin.fixedRateEnabled,
        autoRefreshTimer = null,
    )
}

internal fun CalcState.applyUserRateMode(userRateMode: UserRateMode): CalcState {
    // The focused field decides which fixed mode "Fixed" means.
    val nextRateMode = when (focused) {
        Field.From -> when (userRateMode) {
            UserRateMode.Float -> RateMode.Float
            UserRateMode.Fixed -> RateMode.FixedFrom
        }
        Field.To -> when (userRateMode) {
            UserRateMode.Float -> RateMode.Float
            UserRateMode.Fixed -> RateMode.FixedTo
        }
    }

    // Returning the same state when the mode is unchanged avoids starting a new load.
    if (nextRateMode == rateMode) return this
    val (nextFromNotification, nextToNotification) = when (nextRateMode) {
        RateMode.Float -> fromNotification to toNotification
        RateMode.FixedFrom -> null to null
        RateMode.FixedTo -> null to null
    }

    return copy(
        rateMode = nextRateMode,
        fromNotification = nextFromNotification,
        toNotification = nextToNotification,
        isLoading = true,
        error = null,
        autoRefreshTimer = null,
    )
}

/**
 * Amounts and rateMode are kept; only the coins trade places.
 */
internal fun CalcState.swapCurrencies(): CalcState {
    return copy(
        fromCoin = toCoin,
        toCoin = fromCoin,
        fromNotification = null,
        toNotification = null,
        isLoading = true,
        error = null,
        autoRefreshTimer = null,
    )
}
