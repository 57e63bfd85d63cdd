/*
 * Reduces exchange calculator actions over CalcState. Each branch derives the new state through
 * CalcState helpers and pushes any work outside the state, such as a recalculation request or a
 * change notification, to effectListener as an ExchangeSideEffect during the call. Most actions
 * that change coins, amounts, rate mode or promocode end with a Calculate effect carrying the new
 * state. The loaded result comes back later as DataDidLoad, which reports success or error. Within
 * a branch, effects are sent in the order written, before the new state is returned.
 */
package com.jalveno.app.features.exchange.domain

import com.jalveno.app.base.domain.redux.ReduxAction
import com.jalveno.app.base.domain.redux.ReduxReducer
import com.jalveno.app.base.domain.redux.ReduxSideEffect
import com.jalveno.app.base.domain.redux.ReduxState
import com.jalveno.app.sdk.api.exchange.entity.CalcState
import com.jalveno.app.sdk.api.exchange.entity.CalculateError
import com.jalveno.app.sdk.api.exchange.entity.Field
import com.jalveno.app.sdk.api.exchange.entity.PromocodeStatus
import com.jalveno.app.sdk.api.exchange.entity.RateMode
import com.valsarex.system.utils.logDebug
import java.math.BigDecimal

internal class ExchangeReducer(
    private val defaultStateProducer: () -> CalcState
) : ReduxReducer<ReduxState> {

    override fun invoke(
        action: ReduxAction,
        state: ReduxState,
        effectListener: (ReduxSideEffect) -> Unit
    ): ReduxState {
        // This cast narrows state to CalcState for the rest of the method; any other ReduxState
        // makes it throw ClassCastException.
        state as CalcState
        var newState: CalcState
        // Each branch assigns newState as scratch and then yields it, so the when result and the
        // scratch value agree and are both used in the log below.
        newState = when {
            action is ExchangeAction.From.ChangeCoin -> {
                newState = state.changeFromCurrency(action.currency)
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                // Calculate is always sent, but the change event is sent only when the coin really
                // changed. For example, picking the coin that is already selected yields a
                // Calculate effect and no CoinFromChangedEvent.
                if (state.fromCoin != newState.fromCoin) {
                    effectListener(
                        ExchangeSideEffect.CoinFromChangedEvent(
                            currencyFrom = newState.fromCoin,
                            isTopCoin = action.isTopCoin,
                            currencyTo = newState.toCoin
                        )
                    )
                }
                newState
            }

            action is ExchangeAction.To.ChangeCoin -> {
                newState = state.changeToCurrency(action.currency)
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                if (state.toCoin != newState.toCoin) {
                    effectListener(
                        ExchangeSideEffect.CoinToChangedEvent(
                            currencyTo = newState.toCoin,
                            isTopCoin = action.isTopCoin,
                            currencyFrom = newState.fromCoin
                        )
                    )
                }
                newState
            }

            action is ExchangeAction.From.ChangeAmount -> {
                newState = state.withAmountFrom(action.amount)
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                newState
            }

            action is ExchangeAction.To.ChangeAmount -> {
                newState = state.recalculateWithAmount(action.amount)
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                newState
            }

            // Focusing the From field only moves focus; unlike To.SetFocused it never changes rate
            // mode or triggers a calculation.
            action is ExchangeAction.From.SetFocused -> state.copy(
                focused = Field.From
            )

            action is ExchangeAction.To.SetFocused -> {
                newState = state.focusToField()
                // Recalculates only when focusing To switched the rate mode into FixedTo. If the
                // mode was already FixedTo, or stays something else, no effect is sent.
                if (state.rateMode != RateMode.FixedTo && newState.rateMode == RateMode.FixedTo) {
                    effectListener(
                        ExchangeSideEffect.Calculate(calcState = newState)
                    )
                }
                newState
            }

            // Calculate is sent before CoinsSwapEvent, and both carry the swapped state.
            action is ExchangeAction.SwapCoins -> {
                newState = state.swapCurrencies()
                effectListener(ExchangeSideEffect.Calculate(calcState = newState))
                effectListener(ExchangeSideEffect.CoinsSwapEvent(newState))
                newState
            }

            action is ExchangeAction.FixError -> {
                newState = state.applyLimitError()
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                newState
            }

            action is ExchangeAction.ClearError -> {
                newState = state.clearState()
                newState
            }

            action is ExchangeAction.ChangeUserRateMode -> {
                newState = state.applyUserRateMode(action.userRateMode)
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                newState
            }

            // Fields are applied in a fixed order: rate mode, then toCoin, then fromAmount, and
            // fromCoin last. Each field that is null is skipped, and a single Calculate follows.
            action is ExchangeAction.ApplyOffer -> {
                newState = state.applyUserRateMode(action.userRateMode)
                action.toCoin?.let { newState = newState.changeToCurrency(it) ?: newState }
                action.fromAmount?.let { newState = newState.withAmountFrom(it) ?: newState }
                newState =
                    action.fromCoin?.let { newState.changeFromCurrency(it) } ?: newState
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                newState
            }


            action is ExchangeAction.Refresh -> {
                newState = state.withFirstCalculationFlag()
                effectListener(
                    ExchangeSideEffect.Calculate(
                        calcState = newState, fromUser = action.isForce
                    )
                )
                newState
            }

            action is ExchangeAction.RefreshIfNotLoading -> {
                // While a calculation is loading, the state is returned unchanged and no Calculate
                // is sent, so repeated refreshes do not stack up.
                newState = if (!state.isLoading) {
                    state.withFirstCalculationFlag()
                        .also {
                            effectListener(
                                ExchangeSideEffect.Calculate(
                                    calcState = it,
                                    fromUser = action.isForce
                                )
                            )
                        }
                } else {
                    state
                }
                newState
            }

            action is ExchangeAction.RefreshRestoring -> {
                newState = state.withFirstCalculationFlag()
                effectListener(
                    ExchangeSideEffect.CalculateRestoring(
                        calcState = newState
                    )
                )
                newState
            }

            action is ExchangeAction.ChangeWtpNumber -> {
                // Passes true to withFirstCalculationFlag, unlike the refresh branches, which use
                // its default argument.
                newState = state.withFirstCalculationFlag(true)
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                newState

            }

            action is ExchangeAction.AdjustAmountsFormat -> {
                newState = state.normalizeAmounts()
                newState
            }

            action is ExchangeAction.DataDidLoad -> {
                // The loaded state from the action replaces the current state entirely. Only
                // clearStateWithoutError is applied on top of it, and the previous state's fields
                // are dropped.
                newState = action.state.clearStateWithoutError()
                effectListener(
                    if (newState.error == null) {
                        ExchangeSideEffect.CalculationSuccess(
                            newState.fromAmount,
                            newState.toAmount
                        )
                    } else {
                        // recoverable and errorCode are filled only for CalculateError.Other; for
                        // any other error type both are null.
                        ExchangeSideEffect.CalculationError(
                            fromAmount = newState.fromAmount,
                            toAmount = newState.toAmount,
                            recoverable = (newState.error as? CalculateError.Other)?.isRecoverable,
                            errorCode = (newState.error as? CalculateError.Other)?.message
                        )
                    }
                )
                // The flag is read from the loaded state as it arrived, before
                // clearStateWithoutError is applied.
                if (action.state.isFirstCalculationAfterWtpNumberChange) {
                    // compareTo ignores scale, so a fee of 0.00 counts as zero just like a fee of 0.
                    if (newState.error == null && newState.fee?.compareTo(BigDecimal.ZERO) == 0) {
                        effectListener(ExchangeSideEffect.ZeroServiceFeeSuccessfullyApplied)
                    }
                }
                newState
            }

            action is ExchangeAction.RefreshRestoringFailed -> {
                // The default state supplies only fromCoin, fromAmount and toCoin. Every other
                // field, with the first-calculation flag set, comes from the failed state, so a
                // failed restore falls back to the default pair and amount and keeps the rest.
                newState = defaultStateProducer()
                newState = action.state.withFirstCalculationFlag()
                    .copy(
                        fromCoin = newState.fromCoin,
                        fromAmount = newState.fromAmount,
                        toCoin = newState.toCoin
                    )
                effectListener(
                    ExchangeSideEffect.Calculate(calcState = newState)
                )
                newState
            }

            // Validation is only requested here; the state is unchanged until an ApplyPromocode
            // action arrives.
            action is ExchangeAction.ValidatePromocode -> {
                effectListener(ExchangeSideEffect.ValidatePromocodeEvent(action.code))
                state
            }

            action is ExchangeAction.ApplyPromocode -> {
                newState = state.copy(promocodeStatus = PromocodeStatus.Applied(action.code))
                effectListener(ExchangeSideEffect.Calculate(calcState = newState))
                newState
            }

            else -> {
                // Unknown actions return the same state and send no effects.
                state
            }
        }
        // The state class is CalcState on both sides, so this line mainly records which action
        // ran; the next line logs the full new state.
        logDebug("Exchange calc redux: ${state.javaClass.simpleName} + ${action.javaClass.simpleName} -> ${newState.javaClass.simpleName}")
        logDebug("Exchange calc redux: newState = $newState")
        return newState
    }

}
