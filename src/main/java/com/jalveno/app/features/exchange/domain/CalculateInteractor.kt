/*
 * Turns a calculator state into a new state that holds either a quote or an error. It first asks
 * the region feature whether the user's region is supported, then calls the exchange repository.
 * estimate picks the float path or the fixed path from the rate mode. Both paths return a copy of
 * the input with isLoading cleared: on success they fill in rate, amounts and notifications, and
 * on failure they map the exception to a CalculateError and clear the quote fields. The float path
 * also stores the coins and amount in the repository, which clearSavedFloatState resets, and
 * analytics events are sent only when fromUser is true.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.R
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.domain.errors.ServerException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.features.exchange.domain.analytics.CalculatorAnalyticsInteractor
import com.jalveno.app.features.exchange.domain.entity.FixedEstimateData
import com.jalveno.app.features.exchange.domain.entity.FloatEstimateData
import com.jalveno.app.features.exchange.domain.entity.SavedCalcFloatState
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationMaxException
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationMinException
import com.jalveno.app.features.exchange.domain.entity.errors.CalculationUnsupportedPair
import com.jalveno.app.features.exchange.domain.entity.errors.ExchangeException
import com.jalveno.app.sdk.api.exchange.entity.ArrivalTime
import com.jalveno.app.sdk.api.exchange.entity.AutoRefreshTimerState
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.exchange.entity.CalculateError
import com.jalveno.app.sdk.api.exchange.entity.Field
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.jalveno.app.sdk.api.exchange.entity.promocode
import com.jalveno.app.sdk.api.region.GetRegionFeature
import com.jalveno.app.sdk.api.region.entity.GetRegionResult
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

/**
 * Keeps no mutable state of its own; the only stored data is the saved float state in
 * calcRepository, written by the float path and cleared here.
 */
internal class CalculateInteractor @Inject constructor(
    private val calcRepository: ExchangeCalcRepository,
    private val analyticsInteractor: CalculatorAnalyticsInteractor,
    private val regionFeature: GetRegionFeature,
) {

    fun clearSavedFloatState() {
        // Passing null drops whatever estimateForFloatRate last saved with saveFloatState.
        calcRepository.saveFloatState(null)
    }

    /**
     * The region is looked up once per call, before either path runs and outside their try blocks,
     * so an exception thrown by getRegion reaches the caller unmapped. Every mode other than
     * RateMode.Float takes the fixed path.
     */
    suspend fun estimate(calcState: CalcState, fromUser: Boolean): CalcState {
        val regionResult = regionFeature.getRegion()
        return if (calcState.rateMode == RateMode.Float) {
            estimateForFloatRate(calcState, fromUser, regionResult)
        } else {
            estimateForFixedRate(calcState, fromUser, regionResult)
        }
    }

    private suspend fun estimateForFloatRate(
        calcState: CalcState,
        fromUser: Boolean,
        regionResult: GetRegionResult,
    ): CalcState {
        // The try covers both the region check and the repository call; the returns inside the
        // when leave the function directly with their own state.
        return try {
            when (regionResult) {
                is GetRegionResult.Error -> {
                    // A failed region lookup copies its message and flags into
                    // CalculateError.Other; fee, feeOld and networkFee are not part of this copy,
                    // so they keep the input's values.
                    return calcState.copy(
                        toAmount = null,
                        toAmountOld = null,
                        rateValue = null,
                        isLoading = false,
                        error = CalculateError.Other(
                            regionResult.error.message,
                            regionResult.error.isRecoverable,
                            regionResult.error.isUnknown,
                        ),
                        arrivalTime = null,
                        estimatedBonusAmountForUsualRate = null,
                        estimatedBonusAmountForUsualRateUsd = null,
                    )
                }
                is GetRegionResult.Success -> {
                    if (!regionResult.isSupported) {
                        // Waits 500 ms before returning the unsupported-region state. Because
                        // delay suspends, a cancellation here throws CancellationException, which
                        // the catch below rethrows instead of mapping.
                        delay(500)

                        return calcState.copy(
                            toAmount = null,
                            toAmountOld = null,
                            rateValue = null,
                            isLoading = false,
                            error = CalculateError.UnsupportedCountryOrRegion,
                            arrivalTime = null,
                            estimatedBonusAmountForUsualRate = null,
                            estimatedBonusAmountForUsualRateUsd = null,
                        )
                    }
                }
            }

            val amount = calcState.fromAmount
            // A null amount sends no request and saves nothing; only the loading flag changes.
            if (amount == null) return calcState.copy(isLoading = false)
            val amountString: String = amount
            // An unparsable amount such as "abc" is sent as 0, while the raw string is what gets
            // saved below.
            val data = amountString.toBigDecimalOrNull() ?: BigDecimal.valueOf(0)
            val fromNetwork = calcState.fromCoin.ticker
            val toNetwork = calcState.toCoin.ticker
            val promocode = calcState.promocode
            // Any exception from the fetch skips saveFloatState, so a failed request leaves the
            // previously saved float state in place.
            val estimate = calcRepository.fetchCalculationForAmount(fromNetwork, toNetwork, data, promocode)
            calcRepository.saveFloatState(
                SavedCalcFloatState(
                    fromCoin = calcState.fromCoin,
                    fromAmount = amountString,
                    toCoin = calcState.toCoin,
                )
            )
            // The amounts are turned into strings with toString, or become null when the estimate
            // lacks them. The refresh timer is cleared, and arrivalTime falls back to
            // ArrivalTime(5, 30). error is not in this copy, so an error already in calcState is
            // carried over.
            val newState = calcState.copy(
                toAmount = estimate.estimatedAmountNoFees?.toString(),
                toAmountOld = estimate.oldEstimatedAmountNoFees?.toString(),
                rateValue = estimate.rate,
                fee = estimate.fee,
                feeOld = estimate.oldFee,
                networkFee = estimate.networkFee,
                fromNotification = estimate.fromNotification,
                toNotification = estimate.toNotification,
                isLoading = false,
                autoRefreshTimer = null,
                arrivalTime = estimate.arrivalTime ?: ArrivalTime(5, 30),
                estimatedBonusAmountForUsualRate = estimate.estimatedBonusAmountForUsualRate,
                estimatedBonusAmountForUsualRateUsd = estimate.estimatedBonusAmountForUsualRateUsd,
            )

            // Analytics are sent only for estimates started by the user, not for automatic
            // re-estimates.
            if (fromUser) {
                analyticsInteractor.trackEstimateSuccess(newState)
            }
            newState
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an error state by the
            // general catch below.
            throw e
        } catch (e: Exception) {
            // The first matching branch wins. In float mode, min and max limits always point at
            // Field.From. Any exception not listed becomes a general error marked recoverable and
            // unknown.
            val error = when (e) {
                is CalculationMinException -> CalculateError.Min(e.minFrom, Field.From)
                is CalculationMaxException -> CalculateError.Max(e.maxFrom, Field.From)
                is CalculationUnsupportedPair -> CalculateError.UnsupportedPair(R.string.Exchange_Unsupported_Coins_Error)
                is BaseInternalException -> CalculateError.Other(e.textMessage, true, false)
                else -> CalculateError.Other(R.string.Error_General.toTextResource(), true, true)
            }
            val newState = calcState.copy(
                toAmount = null,
                toAmountOld = null,
                rateValue = null,
                isLoading = false,
                error = error,
                arrivalTime = null,
                estimatedBonusAmountForUsualRate = null,
                estimatedBonusAmountForUsualRateUsd = null,
            )
            // Only server and exchange exceptions are tracked, and only for user-started
            // estimates; other failures still produce the error state but send no event.
            if (e is ServerException || e is ExchangeException) {
                if (fromUser) analyticsInteractor.trackEstimateError(newState, e)
            }
            newState
        }
    }

    private suspend fun estimateForFixedRate(
        calcState: CalcState,
        fromUser: Boolean,
        regionResult: GetRegionResult,
    ): CalcState {
        return try {
            when (regionResult) {
                is GetRegionResult.Error -> {
                    // Error states keep only the amount the user typed and null the other side. In
                    // FixedTo with fromAmount "0.1" and toAmount "50", the result keeps toAmount
                    // "50" and sets fromAmount to null.
                    return calcState.copy(
                        fromAmount = calcState.fromAmount.takeIf { calcState.rateMode == RateMode.FixedFrom },
                        toAmount = calcState.toAmount.takeIf { calcState.rateMode != RateMode.FixedFrom },
                        toAmountOld = null,
                        rateValue = null,
                        fromNotification = null,
                        toNotification = null,
                        isLoading = false,
                        error = CalculateError.Other(
                            regionResult.error.message,
                            regionResult.error.isRecoverable,
                            regionResult.error.isUnknown,
                        ),
                        arrivalTime = null,
                        estimatedBonusAmountForUsualRate = null,
                        estimatedBonusAmountForUsualRateUsd = null,
                    )
                }
                is GetRegionResult.Success -> {
                    if (!regionResult.isSupported) {
                        // Same 500 ms wait and cancellation behaviour as the float path.
                        delay(500)

                        return calcState.copy(
                            fromAmount = calcState.fromAmount.takeIf { calcState.rateMode == RateMode.FixedFrom },
                            toAmount = calcState.toAmount.takeIf { calcState.rateMode != RateMode.FixedFrom },
                            toAmountOld = null,
                            rateValue = null,
                            fromNotification = null,
                            toNotification = null,
                            isLoading = false,
                            error = CalculateError.UnsupportedCountryOrRegion,
                            arrivalTime = null,
                            estimatedBonusAmountForUsualRate = null,
                            estimatedBonusAmountForUsualRateUsd = null,
                        )
                    }
                }
            }

            val fromNetwork = calcState.fromCoin.ticker
            val toNetwork = calcState.toCoin.ticker
            // Only the side that matches the mode is sent, and the other is null. A null or
            // unparsable amount is also sent as null, and toPlainString writes "1E+3" as "1000".
            val amountFrom = if (calcState.rateMode == RateMode.FixedFrom) {
                calcState.fromAmount?.toBigDecimalOrNull()?.toPlainString()
            } else null
            val amountTo = if (calcState.rateMode == RateMode.FixedTo) {
                calcState.toAmount?.toBigDecimalOrNull()?.toPlainString()
            } else null
            val promocode = calcState.promocode
            // The repository receives at most one non-null amount, which tells it which side is
            // fixed.
            val estimate = calcRepository.fetchCalculation(fromNetwork, toNetwork, amountFrom, amountTo, promocode)
            // In FixedFrom the quote fills toAmount, with stripTrailingZeros turning 12.3400 into
            // "12.34". A new 70,000 ms auto-refresh window starts at the current time, and
            // arrivalTime is set to ArrivalTime(5, 30).
            val newState = if (calcState.rateMode == RateMode.FixedFrom) {
                calcState.copy(
                    toAmount = estimate.amountTo.stripTrailingZeros().toPlainString(),
                    toAmountOld = null,
                    rateValue = estimate.rate,
                    rateId = estimate.id,
                    fromNotification = estimate.fromNotification,
                    toNotification = estimate.toNotification,
                    isLoading = false,
                    autoRefreshTimer = AutoRefreshTimerState(currentTimeMillis(), 70.seconds.inWholeMilliseconds),
                    arrivalTime = ArrivalTime(5, 30),
                    estimatedBonusAmountForUsualRate = null,
                    estimatedBonusAmountForUsualRateUsd = null,
                )
            } else {
                // In FixedTo the quote fills fromAmount. toAmountOld and the bonus fields are not
                // in this copy, so they keep the input's values, and arrivalTime is cleared.
                calcState.copy(
                    fromAmount = estimate.amountFrom.stripTrailingZeros().toPlainString(),
                    rateValue = estimate.rate,
                    rateId = estimate.id,
                    fromNotification = estimate.fromNotification,
                    toNotification = estimate.toNotification,
                    isLoading = false,
                    autoRefreshTimer = AutoRefreshTimerState(currentTimeMillis(), 70.seconds.inWholeMilliseconds),
                    arrivalTime = null,
                )
            }

            if (fromUser) {
                analyticsInteractor.trackEstimateSuccess(newState)
            }
            newState
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The limit field follows the mode: FixedFrom points at Field.From and every other
            // mode at Field.To. In both cases the value comes from minFrom or maxFrom.
            val error = when (e) {
                is CalculationMinException -> CalculateError.Min(e.minFrom, if (calcState.rateMode == RateMode.FixedFrom) Field.From else Field.To)
                is CalculationMaxException -> CalculateError.Max(e.maxFrom, if (calcState.rateMode == RateMode.FixedFrom) Field.From else Field.To)
                is CalculationUnsupportedPair -> CalculateError.UnsupportedPair(R.string.Exchange_Unsupported_Coins_Error)
                is BaseInternalException -> CalculateError.Other(e.textMessage, true, false)
                else -> CalculateError.Other(R.string.Error_General.toTextResource(), true, true)
            }
            // Same rule as the region errors above: the typed side survives and the computed side
            // is nulled.
            val newState = calcState.copy(
                fromAmount = calcState.fromAmount.takeIf { calcState.rateMode == RateMode.FixedFrom },
                toAmount = calcState.toAmount.takeIf { calcState.rateMode != RateMode.FixedFrom },
                toAmountOld = null,
                rateValue = null,
                fromNotification = null,
                toNotification = null,
                isLoading = false,
                error = error,
                arrivalTime = null,
                estimatedBonusAmountForUsualRate = null,
                estimatedBonusAmountForUsualRateUsd = null,
            )
            // Unlike the float path, only ServerException is tracked here; ExchangeException
            // produces the error state without an analytics event.
            if (e is ServerException) {
                if (fromUser) analyticsInteractor.trackEstimateError(newState, e)
            }
            newState
        }
    }

    /**
     * Wall-clock time in milliseconds; it is used as the start of the fixed-rate auto-refresh
     * window.
     */
    private fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

}
